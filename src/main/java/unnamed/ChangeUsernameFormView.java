/*
 * Inflates the change-username layout, gives its username and password fields to a
 * ChangeUsernameClickListener attached to the submit text view, and sets the activity header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.ChangeUsernameActivity;
import cn.a21.client424686.R;

public final class ChangeUsernameFormView extends RelativeLayout {
    /**
     * Kept so code that is given this view can reach the owning activity.
     */
    final ChangeUsernameActivity activity;

    public ChangeUsernameFormView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changeusername, this);
        EditText usernameField = (EditText) findViewById(R.id.cu_username);
        EditText passwordField = (EditText) findViewById(R.id.cu_password);
        ((TextView) findViewById(R.id.cu_oksubmit)).setOnClickListener(
                new ChangeUsernameClickListener(this, activity, usernameField, passwordField));
        activity.setHeaderTitle(getResources().getString(R.string.changeusername), null);
    }
}
