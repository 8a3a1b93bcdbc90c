package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.ManageAccountActivity;

/**
 * Dialog button that opens account management with "isExtends" set to true.
 */
final class AccountExtendListener implements DialogInterface.OnClickListener {
	private AccountButtonListener holder;

	/**
	 * 构造
	 * 
	 */
	AccountExtendListener(AccountButtonListener holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.holder.owner.activity,
				ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.holder.owner.activity.startActivity(intent);
	}
}
