/*
 * Fetches a form for an ActionItem off the UI thread, then either starts BaseActivity with the
 * result or adds an ActionView built from it to a given container. The constructor shows a loading
 * dialog at once and doInBackground calls request. onPostExecute then reads the stored result,
 * shows a message on failure and dismisses the dialog last.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.ActionView;

public final class ActionLaunchTask extends AsyncTask
{
	private ActionItem action;
	private Context context;
	private LoadingDialog dialog;
	private ApiResult result;
	private InnerItem innerItem;
	/**
	 * 0 starts the activity, 1 starts it for a result, and a negative value builds the form inline
	 * in container.
	 */
	private int mode;
	private Intent intent;
	/**
	 * Appended to action.actionParam for the request only; the ActionParam extra carries
	 * action.actionParam alone.
	 */
	private String actionParam;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int shareType;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return request();
	}

	@Override
	protected final void onPostExecute(Object taskResult)
	{
		ApiResult formResult = (ApiResult)taskResult;
		// A null result means request caught an exception, so a network error message is shown
		// instead.
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ApiFormShowList", this.result);
					this.intent.putExtra("ActionItem", this.action);
					this.intent.putExtra("ZID", this.action.zid);
					this.intent.putExtra("ActionID", this.action.actionId);
					this.intent.putExtra("SourceID", this.action.sourceId);
					this.intent.putExtra("ActionParam", this.action.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					this.intent.putExtra("ShareType", this.shareType);
					// FLAG_ACTIVITY_NO_HISTORY keeps the form activity out of the back stack once
					// the user leaves it.
					if (!this.action.keepHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (this.mode == 0)
					{
						this.context.startActivity(this.intent);
					}
					else if (this.mode == 1)
					{
						((Activity)this.context).startActivityForResult(this.intent, 60234);
					}
				}

				else {

					// Building inline needs context to be a BaseActivity and container to be set.
					ActionView view = new ActionView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.init((BaseActivity) context, action, result, 0);  //表单的生成
					container.addView(view);
				}


			}
			else
			{
				ActionDispatcher.showMessage((Activity)this.context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
		}

		// Runs after every branch, so the dialog from the constructor closes on success and
		// failure alike.
		this.dialog.dismiss();
		super.onPostExecute(formResult);
	}


	public ActionLaunchTask(Context context, ActionItem action,
							String actionParam, int shareType,
							int mode, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.actionParam = actionParam;
		// Because the dialog is shown here, the task has to be constructed on the UI thread.
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}

	private ApiResult request()
	{
		try
		{
			this.result = ApiClient.requestForm(
					this.context, this.action.zid,
					this.action.actionId, this.action.sourceId,
					this.action.actionParam + this.actionParam
					, this.action, false);
		}
		catch (Exception e)
		{
			// A failure is only printed; result stays null and onPostExecute reports a network
			// error.
			e.printStackTrace();
		}

		return this.result;
	}
}
