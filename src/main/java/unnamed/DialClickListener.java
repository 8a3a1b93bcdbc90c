/*
 * Opens the phone dialer with the shop's number filled in when a view is clicked, and does nothing
 * if the number is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.a21.client424686.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView view;
    private AroundShop shop;

    public DialClickListener(WeShopAroundDetailView view, AroundShop shop) {
        this.view = view;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        if (!shop.phone.equals("")) {
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + shop.phone));
            // The NEW_TASK flag starts the dialer as its own task. DIAL only fills in the number,
            // so the user still has to press call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(view).startActivity(intent);
        }
    }
}
