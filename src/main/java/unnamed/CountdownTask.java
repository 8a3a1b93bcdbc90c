/*
 * Drives the send-code button's countdown. The button is disabled before the task starts, its
 * label is updated each second from the background loop, and it is re-enabled with the send-code
 * text when the loop ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
	private WeShopLoginView view;
	
	CountdownTask(WeShopLoginView view)
	{
		this.view = view;
	}
	
	protected final Object doInBackground(Object[] params)
	{
		// params must be an Integer array whose first entry is the start value in seconds.
		return this.countdown((Integer[])params);
	}
	
	protected final void onPostExecute(Object result)
	{
		WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
		WeShopLoginView.getSendCodeButton(this.view).setText(R.string.login_send_code);
	}
	
	protected final void onProgressUpdate(Object[] progress)
	{
		Integer[] values = (Integer[])progress;
		// Replaces each # in the resend string with the seconds left, so a start of 60 first shows
		// 60 in place of #.
		WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.login_resend).replace("#", String.valueOf(values[0])));
	}
	
	protected final void onPreExecute()
	{
		WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
	}
	
	// Counts down once per second from the given number of seconds
    private Void countdown(Integer... params)
    {
    	// Counts down to 0 inclusive, so a start of 60 publishes 61 values and sleeps 61 times,
    	// about 61 seconds.
    	for(int i = params[0]; i >= 0; i--)
    	{
    		this.publishProgress(new Integer[]{i});
    		
    		try
    		{
				Thread.sleep(1000);
			}
    		catch(InterruptedException e)
    		{
				e.printStackTrace();
			}
    	}
    	
    	return null;
    }
}
