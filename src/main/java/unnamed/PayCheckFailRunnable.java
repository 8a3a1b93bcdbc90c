package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;

/**
 * The server does not count the order as paid: says so and leaves the pay screen open.
 */
final class PayCheckFailRunnable implements Runnable
{
	private PayCheckTask owner;

	PayCheckFailRunnable(PayCheckTask task)
	{
		this.owner = task;
	}

	public final void run()
	{
		// Closes the owner's dialog first, then shows the unpaid toast for the long duration.
		this.owner.dialog.dismiss();
		Toast.makeText(this.owner.owner.activity, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
	}
}
