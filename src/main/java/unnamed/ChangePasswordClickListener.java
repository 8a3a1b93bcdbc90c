/*
 * Submit-button handler for the change-password form: it keeps the form view and both password
 * fields so a ChangePasswordRequest can read them, and runs that request on a new thread for each
 * click.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordFormView formView;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordFormView changePasswordFormView, ChangePasswordActivity changePasswordActivity, EditText oldPasswordField, EditText newPasswordField) {
        this.formView = changePasswordFormView;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new ChangePasswordRequest(this)).start();
    }
}
