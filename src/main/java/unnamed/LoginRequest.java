/*
 * Background task that sends the trimmed credentials to the passport UserLogin endpoint. On
 * success it signs the user in through MyApplication, stores the login string and username, clears
 * any saved password, returns RESULT_OK and closes the screen. On failure it posts the response to
 * a result handler, and any exception goes to an error handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.a21.client424686.LoginActivity;

import java.net.URLEncoder;

final class LoginRequest implements Runnable {
    final LoginClickListener listener;
    private String username;
    private String password;

    LoginRequest(LoginClickListener loginClickListener, String username, String password) {
        this.listener = loginClickListener;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            LoginActivity loginActivity = this.listener.formView.activity;
            String connectURL = UrlBuilder.getBaseUrl(loginActivity, "") + "/passport/UserLogin." + UrlBuilder.extension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + UrlBuilder.getCommonParams(loginActivity);

            LoginResponse loginResponse = new LoginResponse(HttpClient.request(loginActivity, connectURL, 0, false, true));
            // The early return limits the result handler to failed logins.
            if (loginResponse.status.success) {
                cn.a21.client424686.MyApplication.signIn(loginResponse);
                SharedPreferences.Editor edit = this.listener.formView.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                edit.putString("loginstr", loginResponse.loginString);
                edit.putString("username", this.username);
                // An empty password overwrites any stored one; only the login string and username
                // are kept.
                edit.putString("password", "");
                edit.commit();
                this.listener.formView.activity.setResult(Activity.RESULT_OK);
                this.listener.formView.activity.finish();
                return;
            }
            LoginActivity.getHandler(this.listener.formView.activity).post(new LoginResultHandler(this, loginResponse));
        } catch (Exception e) {
            LoginActivity.getHandler(this.listener.formView.activity).post(new LoginErrorHandler(this, e));
        }
    }
}
