/*
 * Holds an order view and passes each order it is given to that view's showOrder.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMyOrderView;

public class MyOrderViewWrapper {
    public final WeShopMyOrderView orderView;

    public MyOrderViewWrapper(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    public void handleOrder(MyOrder order) {
        orderView.showOrder(order);
    }
}
