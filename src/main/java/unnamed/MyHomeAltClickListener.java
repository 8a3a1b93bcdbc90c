/*
 * Dispatches an ActionItem with actionId 20, actionType 10 and MyApplication.myHomeAltId as
 * sourceId. A null or empty id shows the not-yet toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLoginView;

public final class MyHomeAltClickListener implements View.OnClickListener
{
	private WeShopLoginView view;
	
	public MyHomeAltClickListener(WeShopLoginView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		// Null is checked first, so equals is never called on a null id.
		if((MyApplication.myHomeAltId != null) && !(MyApplication.myHomeAltId).equals(""))
		{
			ActionItem action = new ActionItem();
			action.actionId = 20;
			action.actionType = 10;
			action.sourceId = MyApplication.myHomeAltId;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.view), action, null);
		}
		else
		{
			Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.login_not_yet), Toast.LENGTH_SHORT).show();
		}
	}
}
