/*
 * One order payment option: a type code that picks its logo and click branch, and a display name.
 */
package unnamed;

import cn.a21.client424686.WeShopPayActivity;

// 支付方式实体类
public final class PayItem {
	// 支付类型
	int payType;
	// 支付方式名称
	String name;

	public PayItem(WeShopPayActivity payActivity,
			String paramString, int paramInt) {
		this.name = paramString;
		this.payType = paramInt;
	}

}
