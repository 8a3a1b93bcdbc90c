/*
 * One pay list option: a type that picks its logo and click branch, and a display name.
 */
package unnamed;

import cn.a21.client424686.PaylistActivity;

// 支付方式实体类
public final class PaylistItem {
	// 支付类型
	int type;
	// 支付方式名称
	String name;

	public PaylistItem(PaylistActivity listActivity,
			         String name, int type) {
		this.name = name;
		this.type = type;
	}

}
