/*
 * Dispatches an ActionItem with actionId 20, actionType 10 and MyApplication.myHomeId as sourceId.
 * A null or empty id shows the not-yet toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLoginView;

public final class MyHomeClickListener implements View.OnClickListener
{
	private WeShopLoginView view;
	
	public MyHomeClickListener(WeShopLoginView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		// Both null and empty count as not set; the null check comes first so equals is safe to
		// call.
		if((MyApplication.myHomeId != null) && !(MyApplication.myHomeId).equals(""))
		{
			ActionItem action = new ActionItem();
			action.actionId = 20;
			action.actionType = 10;
			action.sourceId = MyApplication.myHomeId;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.view), action, null);
		}
		else
		{
			Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.login_not_yet), Toast.LENGTH_SHORT).show();
		}
	}
}
