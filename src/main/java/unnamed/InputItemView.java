/*
 * Form row view for text input. It inflates its layout into itself and exposes the icon, the
 * button, the edit field and the counter; MaxLengthTextWatcher rewrites this counter on every text
 * change.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ActionView;

public final class InputItemView extends LinearLayout {

    public ImageView icon;
    public Button button;
    public EditText input;
    public TextView counter;

    public InputItemView(ActionView view, Context context) {
        super(context);
        inflate(context, R.layout.form_input_item, this);
        icon = (ImageView) findViewById(R.id.form_input_item_icon);
        button = (Button) findViewById(R.id.form_input_item_button);
        input = (EditText) findViewById(R.id.form_input_item_input);
        counter = (TextView) findViewById(R.id.form_input_item_counter);
    }

}
