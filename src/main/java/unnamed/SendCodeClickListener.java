/*
 * Checks the phone field before requesting a code: an empty field shows a no-phone toast, and any
 * length other than 11 shows an invalid-phone toast. Otherwise it starts the request on a new
 * thread and a 60-second countdown.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener
{
	final WeShopLoginView view;
	
	public SendCodeClickListener(WeShopLoginView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		if(WeShopLoginView.getPhoneInput(this.view).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.login_no_phone, Toast.LENGTH_LONG).show();
		}
		else if(WeShopLoginView.getPhoneInput(this.view).getText().length() != 11)
		{
			Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.login_invalid_phone, Toast.LENGTH_LONG).show();
		}
		else
		{
			new Thread(new SendCodeRunnable(this)).start();
			// The thread pool executor lets the countdown run in parallel with other AsyncTasks
			// instead of waiting on the default serial executor.
			new CountdownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
		}
	}
}
