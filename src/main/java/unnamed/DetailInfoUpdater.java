/*
 * Copies the loaded shop record of a WeShopAroundDetailView into its widgets, and does nothing
 * when no shop is set. A text field is written only when it is non-empty, so an empty field leaves
 * whatever the widget already showed. Name, hours and phone are the exceptions, since each falls
 * back to a default. The runnable also sets the header title, starts a 70 by 70 logo load, loads
 * the detail URL into the web view and styles the discount badge.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopAroundDetailView;

public final class DetailInfoUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public DetailInfoUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (WeShopAroundDetailView.getShop(view) != null) {
            // Fields are compared with equals(""), so each must be non-null; only an empty string
            // counts as missing.
            if (!WeShopAroundDetailView.getShop(view).name.equals("")) {
                WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getShop(view).name);
                WeShopAroundDetailView.getActivity(view).setHeaderTitle(WeShopAroundDetailView.getShop(view).name, null);
            } else {
                // With no name, the activity title is set instead of the header title, and the
                // name text is left as it was.
                WeShopAroundDetailView.getActivity(view).setTitle(R.string.around_shop_untitled);
            }

            if (!WeShopAroundDetailView.getShop(view).logoUrl.equals("")) {
                WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view),
                        WeShopAroundDetailView.getShop(view).logoUrl, WeShopAroundDetailView.getLogoImage(view), null, 70, 70, null, 0);
            }

            if (!WeShopAroundDetailView.getShop(view).businessHours.equals("")) {
                // Hours always show the fixed label prefix, followed by a fixed placeholder when
                // the shop gives none.
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getShop(view).businessHours);
            } else {
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
            }

            if (!WeShopAroundDetailView.getShop(view).description.equals("")) {
                WeShopAroundDetailView.getDescriptionText(view).setText(WeShopAroundDetailView.getShop(view).description);
            }

            if (!WeShopAroundDetailView.getShop(view).address.equals("")) {
                WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView.getShop(view).address);
            }

            if (!WeShopAroundDetailView.getShop(view).phone.equals("")) {
                WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getShop(view).phone);
            } else {
                WeShopAroundDetailView.getPhoneText(view).setText(R.string.around_no_phone);
            }

            if (!WeShopAroundDetailView.getShop(view).detailUrl.equals("")) {
                WeShopAroundDetailView.getDetailWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).detailUrl);
            }

            if (!WeShopAroundDetailView.getShop(view).remark.equals("")) {
                WeShopAroundDetailView.getRemarkText(view).setText(WeShopAroundDetailView.getShop(view).remark);
            }

            // Only discount type 1 shows the badge, with fixed text and the blue icon colour. Any
            // other value hides the badge with INVISIBLE, so it still takes up its space in the
            // layout.
            switch (WeShopAroundDetailView.getShop(view).discountType) {
                case 1:
                    WeShopAroundDetailView.getDiscountText(view).setText("折");
                    WeShopAroundDetailView.getDiscountText(view).setBackgroundColor(view.getResources().getColor(R.color.icon_blue_color));
                    break;
                default:
                    WeShopAroundDetailView.getDiscountText(view).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
