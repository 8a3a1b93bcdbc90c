/*
 * Recomputes the displayed total whenever the quantity picker changes. The total is the picker
 * value times the unit price, formatted to two decimals after the currency prefix.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class PriceUpdateListener implements ValueChangeListener {
    private WeShopDetailPageView pageView;

    public PriceUpdateListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onValueChanged(int i) {
        // The callback argument is ignored and the picker is read again. For example, a quantity
        // of 3 at 12.5 shows the currency followed by 37.50. String.format uses the default locale
        // for the decimal separator.
        WeShopDetailPageView.getTotalPriceText(pageView).setText(WeShopDetailPageView.getDetail(pageView).item.price.currency + String.format("%.2f", WeShopDetailPageView.getQuantityPicker(pageView).getValue() * WeShopDetailPageView.getUnitPrice(pageView)));
    }
}
