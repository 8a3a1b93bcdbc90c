package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;

/**
 * The logout option: asks first; the confirm button logs out at the backend.
 */
final class LogoutButtonListener implements View.OnClickListener
{
	final OptionListAdapter owner;

	LogoutButtonListener(OptionListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Cancel has no listener, so it only closes the dialog; only OK reaches
		// LogoutConfirmListener.
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt)
			.setMessage(R.string.str_log_out)
			.setPositiveButton(R.string.button_ok, new LogoutConfirmListener(this))
			.setNegativeButton(R.string.button_cancel, null).show();
	}
}
