/*
 * Header bar view that inflates the header layout and exposes its divider and title text view as
 * public fields, which the owning screen can change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;

public final class HeaderLayout extends LinearLayout {
    public View divider;
    public TextView titleText;

    public HeaderLayout(BaseActivity baseActivity, Context context) {
        super(context);
        inflate(context, R.layout.header, this);
        divider = findViewById(R.id.headerdiv);
        titleText = (TextView) findViewById(R.id.headertext);
    }
}
