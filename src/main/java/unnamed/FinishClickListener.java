package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

/**
 * Closes the activity when the view it is set on is clicked.
 */
public final class FinishClickListener implements View.OnClickListener{
	private BaseActivity activity;
	
	public FinishClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{	 
		activity.finish();
	}
	
}
