/*
 * Per-shop cart options. The cart adapter shows comment as that shop's note text.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class OrderCartOptions {
	public int mode;
	String label = "";
	public String shopId;
	public String comment = "";

	public OrderCartOptions(WeShopOrderCartView view) {
	}
}
