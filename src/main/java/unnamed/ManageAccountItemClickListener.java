/*
 * Opens the account screen that matches the tapped row of the manage-account list. Rows 0 to 3 map
 * to change username, change password, login and user info, in the same order as the labels built
 * in ManageAccountView. Each intent carries isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.ChangePasswordActivity;
import cn.a21.client424686.ChangeUsernameActivity;
import cn.a21.client424686.LoginActivity;
import cn.a21.client424686.ManageAccountActivity;
import cn.a21.client424686.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountView view;

    ManageAccountItemClickListener(ManageAccountView manageAccountView, ManageAccountActivity manageAccountActivity) {
        this.view = manageAccountView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // A position outside 0 to 3 sets no class, and the bare intent is still passed to
        // startActivity.
        switch (position) {
            case 0:
                intent.setClass(this.view.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(this.view.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(this.view.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(this.view.activity, UserInfoActivity.class);
                break;
        }
        intent.putExtra("isExtends", true);
        this.view.activity.startActivity(intent);
    }
}
