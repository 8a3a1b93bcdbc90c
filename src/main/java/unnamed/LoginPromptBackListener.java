package unnamed;

import android.content.DialogInterface;

/**
 * Back on the log-in prompt: leaves the account page.
 */
final class LoginPromptBackListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener owner;

	LoginPromptBackListener(LogoutClickListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// The activity is reached through the logout listener's owner; finishing it leaves the
		// account page.
		this.owner.owner.activity.finish();
	}
}
