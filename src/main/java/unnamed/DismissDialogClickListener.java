/*
 * Dialog button handler that only dismisses the dialog it is attached to; the view given to its
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(WeShopUserInfoView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
