/*
 * Fetches a home page in the background while a loading dialog is shown, then either opens it in a
 * new BaseActivity or embeds it in a container. The constructor shows the dialog, so the task is
 * created on the UI thread before execute runs loadData off that thread. loadData stores the reply
 * in a field and also returns it, and onPostExecute reads the field. A type of 0 starts the
 * activity, 1 starts it for a result, and a negative type builds a WeShopPersonalCenterView in the
 * container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopPersonalCenterView;

public final class HomePageLoader extends AsyncTask
{
	private HomeResult result;
	private Context context;
	private ActionItem params;
	private Intent intent;
	private int type;
	private LoadingDialog dialog;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	protected final Object doInBackground(Object[] params)
	{
		return this.loadData();
	}
	
	protected final void onPostExecute(Object result)
	{
		HomeResult homePage = (HomeResult)result;
		
		// A null result means the request threw an exception, so a network error message is shown
		// instead.
		if(this.result != null)
		{
			if(this.result.status.success)
			{
				if(this.type >= 0)
				{
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("HomePage", this.result);
					this.intent.putExtra("ActionItem", this.params);
					this.intent.putExtra("ZID", this.params.zid);
					this.intent.putExtra("ActionID", this.params.actionId);
					this.intent.putExtra("SourceID", this.params.sourceId);
					this.intent.putExtra("ActionParam", this.params.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					
					// Without keepHistory the new activity is flagged no-history, so it is not
					// kept in the back stack once the user leaves it.
					if(!this.params.keepHistory)
					{
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					if(this.type == 0)
					{
						this.context.startActivity(this.intent);
					}
					else if(this.type == 1)
					{
						((Activity)this.context).startActivityForResult(this.intent, 60234);
					}
				}
				else
				{
					// A negative type shows the page inside the given container
					WeShopPersonalCenterView homePageView = new WeShopPersonalCenterView(this.context);
					homePageView.setLayoutParams(this.layoutParams);
					homePageView.bind((BaseActivity)this.context, this.params, this.result);
					this.container.addView(homePageView);
				}
			}
			else
			{
				// On a failed status the server's message is shown together with the status
				// object.
				ActionDispatcher.showMessage((Activity)this.context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
		}
		
		// The dialog is dismissed on every path, including failures.
		this.dialog.dismiss();
		super.onPostExecute(homePage);
	}
	
	public HomePageLoader(Context context, ActionItem params, int type, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.params = params;
		this.type = type;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		// The dialog is created and shown before execute, so it covers the whole load.
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}
	
	private HomeResult loadData()
	{
		try
		{
			// Passes the action's parameter string together with the fixed arguments 1 and 20.
			this.result = ApiClient.getHomePage(this.context, this.params.actionParam, 1, 20);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.dialog.dismiss();
		}
		
		return this.result;
	}
}
