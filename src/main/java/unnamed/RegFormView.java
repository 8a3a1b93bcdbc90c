/*
 * Builds the registration form. It inflates reg_form_view into this layout, wires the submit
 * button to a RegSubmitListener that holds the four text fields, and sets the activity's header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.RegActivity;

public final class RegFormView extends RelativeLayout {
    /**
     * Activity used for the header title and passed to the submit listener.
     */
    final RegActivity activity;

    public RegFormView(RegActivity activity, Context context) {
        super(context);

        this.activity = activity;

		// 渲染表单视图
        inflate(context, R.layout.reg_form_view, this);
		// 获取用户名文本框
        EditText emailField = (EditText) findViewById(R.id.txtEmail);
		// 获取密码文本框
        EditText password1Field = (EditText) findViewById(R.id.txtPassword1);
		// 获取重复密码文本框
        EditText password2Field = (EditText) findViewById(R.id.txtPassword2);
		// 获取昵称文本框
        EditText nickField = (EditText) findViewById(R.id.txtNick);
		// 获取提交注册按钮
        TextView submitButton = (TextView) findViewById(R.id.btnSubmit);
		// 为提交注册按钮设置点击事件（监听器）
        submitButton.setOnClickListener(new RegSubmitListener(this, activity, emailField, password1Field, password2Field, nickField));

        // The header title is set while the form is built, so it changes whenever this view is
        // constructed.
        activity.setHeaderTitle(this.getResources()
                .getString(R.string.register_view_title), null);
	}
}
