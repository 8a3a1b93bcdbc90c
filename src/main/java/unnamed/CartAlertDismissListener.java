/*
 * Closes the cart alert dialog when its button is pressed, and does nothing else. The cart view
 * passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopCartView;

public final class CartAlertDismissListener implements DialogInterface.OnClickListener {
    public CartAlertDismissListener(WeShopCartView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
