/*
 * Serializable pair of a name and an amount, both held as strings.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitAmountInfo implements java.io.Serializable {
    public OrderSubmitAmountInfo(WeShopOrderSubmitView view) {
    }

    public String name;
    public String amount;
}
