/*
 * Inflates the login layout, connects its submit text view to a LoginClickListener holding the
 * username and password fields, and sets the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.LoginActivity;
import cn.a21.client424686.R;

public final class LoginFormView extends RelativeLayout {
    /**
     * Read by the request thread to build the URL, store the login, set the result and finish.
     */
    final LoginActivity activity;

    public LoginFormView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.login, this);
        EditText usernameField = (EditText) findViewById(R.id.editusername);
        EditText passwordField = (EditText) findViewById(R.id.editpassword);
        ((TextView) findViewById(R.id.loginsubmit)).setOnClickListener(
                new LoginClickListener(this, activity, usernameField, passwordField));
        activity.setHeaderTitle(getResources().getString(R.string.vip_login_titletext), null);
    }
}
