/*
 * Inflates the change-password layout into this view, wires its submit text view to a
 * ChangePasswordClickListener holding the old and new password fields, and sets the activity
 * header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.ChangePasswordActivity;
import cn.a21.client424686.R;

public final class ChangePasswordFormView extends RelativeLayout  {
    /**
     * Read by the request thread to build the URL, post results and finish the screen.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordFormView(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changepassword, this);
        EditText oldPasswordField = (EditText) findViewById(R.id.cp_oldpassword);
        EditText newPasswordField = (EditText) findViewById(R.id.cp_password);
        ((TextView) findViewById(R.id.cp_oksubmit)).setOnClickListener(
                new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
        activity.setHeaderTitle(getResources().getString(R.string.changepass), null);
    }
}
