package unnamed;

import android.view.View;

import cn.a21.client424686.OptionListActivity;

/**
 * The update option: checks the backend for a newer version off the UI thread.
 */
final class UpdateButtonListener implements View.OnClickListener
{
	final OptionListAdapter owner;

	UpdateButtonListener(OptionListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is shown on the UI thread before the check starts; each result task dismisses
		// it.
		OptionListActivity.getLoadingDialog(owner.activity).show();
		// The check runs on its own thread so the network call stays off the UI thread.
		new Thread(new UpdateCheckTask(this)).start();
	}
}
