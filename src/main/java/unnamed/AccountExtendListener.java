/*
 * Handles a dialog button by opening ManageAccountActivity with the boolean extra isExtends set to
 * true. It starts the activity from the one held by the button listener's owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.ManageAccountActivity;

final class AccountExtendListener implements DialogInterface.OnClickListener {
	private AccountButtonListener buttonListener;

	/**
	 * 构造
	 * 
	 */
	AccountExtendListener(AccountButtonListener buttonListener) {
		super();
		this.buttonListener = buttonListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is never read, so every button this listener is attached to opens the
		// same screen.
		Intent intent = new Intent(this.buttonListener.owner.activity,
				ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.buttonListener.owner.activity.startActivity(intent);
	}
}
