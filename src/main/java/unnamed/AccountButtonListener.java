/*
 * Handles a tap on the account option by showing a confirmation dialog. OK passes this listener to
 * AccountExtendListener, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;

/**
 * The account option: asks first, then AccountExtendListener opens account management.
 */
final class AccountButtonListener implements View.OnClickListener
{
	final OptionListAdapter owner;

	AccountButtonListener(OptionListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is built on owner.activity, so the owning adapter must have its activity set
		// before any click.
		new AlertDialog.Builder(owner.activity).setTitle(R.string.prompt).setMessage(R.string.switchaccount)
				.setPositiveButton(R.string.button_ok, new AccountExtendListener(this)).setNegativeButton(R.string.button_cancel, null).show();
	}
}
