/*
 * Login button handler that trims the username and password fields and starts a LoginRequest on a
 * new thread only when both are non-empty; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginFormView formView;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginFormView loginFormView, LoginActivity loginActivity, EditText usernameField, EditText passwordField) {
        this.formView = loginFormView;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view) {
        String username = this.usernameField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        // Input made only of spaces trims to empty and is ignored with no message.
        if (username != null && password != null && !username.equals("") && !password.equals("")) {
            new Thread(new LoginRequest(this, username, password)).start();
        }
    }
}
