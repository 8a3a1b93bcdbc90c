package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.WeShopCartView;

/**
 * Worker that fetches the cart off the UI thread; on success it stores the result and shows the
 * cart, otherwise it shows the server message (or, when the request fails, that no data came) in a
 * dialog.
 */
public final class ShopCartLoader implements Runnable {
    private WeShopCartView cartView;

    public ShopCartLoader(WeShopCartView view) {
        cartView = view;
    }

    @Override
    public final void run() {
        try {
            ShopCartResult result = ApiClient.getShopCartList(WeShopCartView.getActivity(cartView));
            if (result.status.success) {
                WeShopCartView.setCartResult(cartView, result);
                WeShopCartView.showCart(cartView);
            } else {
                WeShopCartView.getActivity(cartView).runOnUiThread(() -> new AlertDialog.Builder(WeShopCartView.getActivity(cartView)).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(result.status.message).setNeutralButton(R.string.button_ok, new CartAlertDismissListener(cartView)).show());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request shows the same dialog with the no-data message.
            WeShopCartView.getActivity(cartView).runOnUiThread(() -> new AlertDialog.Builder(WeShopCartView.getActivity(cartView)).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(R.string.toast_nodata).setNeutralButton(R.string.button_ok, new CartAlertDismissListener(cartView)).show());
        }
    }
}
