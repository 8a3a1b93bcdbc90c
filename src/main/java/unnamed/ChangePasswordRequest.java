/*
 * Background task that sends the old and new passwords to the passport UserPswEdit endpoint, posts
 * the server's status message to the activity's handler, and on success clears the stored password
 * and closes the screen. Any exception, including network or parse failures, is posted to an error
 * handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.a21.client424686.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest implements Runnable {
    final ChangePasswordClickListener listener;

    ChangePasswordRequest(ChangePasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            String oldPassword = this.listener.oldPasswordField.getText().toString();
            String newPassword = this.listener.newPasswordField.getText().toString();
            ChangePasswordActivity changePasswordActivity = this.listener.formView.activity;
            // The one-argument URLEncoder.encode uses the platform default charset; the shared
            // query parameters from UrlBuilder are appended last.
            String connectURL = UrlBuilder.getBaseUrl(changePasswordActivity, "") + "/passport/UserPswEdit." + UrlBuilder.extension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + UrlBuilder.getCommonParams(changePasswordActivity);
            ApiResponse apiResponse = new ApiResponse(HttpClient.request(changePasswordActivity, connectURL, 0, false, true));
            // The message is posted whether or not the change succeeded.
            ChangePasswordActivity.getHandler(this.listener.formView.activity).post(new ChangePasswordResultHandler(this, apiResponse.status.message));
            if (apiResponse.status.success) {
                SharedPreferences.Editor edit = this.listener.formView.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                edit.putString("password", "");
                edit.commit();
                this.listener.formView.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(this.listener.formView.activity).post(new ChangePasswordErrorHandler(this, e));
        }
    }
}
