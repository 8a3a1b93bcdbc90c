package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

/**
 * Hides the activity's tip view when it is clicked.
 */
public final class HideViewClickListener implements View.OnClickListener{
	private BaseActivity activity;
	
	public HideViewClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{	 
		activity.tipView.setVisibility(View.GONE);
	}
	
}
