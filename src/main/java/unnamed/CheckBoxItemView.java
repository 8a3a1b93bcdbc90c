/*
 * Form row view that inflates the checkbox layout into itself and exposes its CheckBox to callers;
 * the ActionView argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {

    public CheckBox checkBox;

    public CheckBoxItemView(ActionView view, Context context) {
        super(context);
        inflate(context, R.layout.form_checkbox_item, this);
        checkBox = (CheckBox) findViewById(R.id.form_checkbox);
    }

}
