/*
 * On click, reads and trims the four registration fields. When the email and first password are
 * non-empty, it starts a new thread running RegisterRunnable with all four values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
    final RegFormView form;
    private EditText emailField, password1Field, password2Field, nickField;

    RegSubmitListener(RegFormView form, RegActivity activity, EditText emailField,
                      EditText password1Field, EditText password2Field, EditText nickField) {

        this.form = form;
        this.emailField = emailField;
        this.password1Field = password1Field;
        this.password2Field = password2Field;
        this.nickField = nickField;
	}

    @Override
    public final void onClick(View view) {
        String email = this.emailField.getText().toString().trim();
        String password1 = this.password1Field.getText().toString().trim();
        String password2 = this.password2Field.getText().toString().trim();
        String nick = this.nickField.getText().toString().trim();

        // Only the email and first password are checked here; an empty second password or nick
        // still reaches RegisterRunnable, and an empty required field just makes the click do
        // nothing.
        if (email != null && password1 != null
                && !("").equals(email.trim()) && !("").equals(password1.trim())) {
            // 启动线程，请求注册
            new Thread(new RegisterRunnable(this, email, password1, password2, nick)).start();
        }
	}
}
