/*
 * Holds one entry of a cart item group: its code, label, index and shop id, plus optional freight
 * texts that getLabel prefers once freightLabel is non-empty.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class OrderCartItemInfo {
    public OrderCartItemInfo(WeShopOrderCartView view) {
    }

    public String code;
    public String label;
    public int index;
    public int shopId;
    public String freightLabel = "";
    public String freightText = "";

    /** The freight for a shop's row, else the label. */
    public String getLabel() {
        return freightLabel.length() > 0 ? freightLabel + " " + freightText : label;
    }
}
