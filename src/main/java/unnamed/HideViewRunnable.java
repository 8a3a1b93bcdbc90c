package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

/**
 * Hides the activity's tip view when run, for example from a posted delay.
 */
public final class HideViewRunnable implements Runnable{
	private BaseActivity activity;
	
	public HideViewRunnable(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.tipView.setVisibility(View.GONE);
	}
}
