/*
 * AsyncTask that loads one shop location's details. It then either opens them in a new
 * BaseActivity or adds a detail view to a given container. The constructor shows a loading dialog
 * at once, the background step requests the details by location id, and onPostExecute on the UI
 * thread picks the outcome by mode and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask
{
	private ActionItem actionItem;
	private Context context;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private int locId;
	private LayoutRelative container;
	private LoadingDialog progressDialog;
	private ShopDetailResult result;
	private InnerItem innerItem;
	/**
	 * A mode of 0 starts an activity and 1 starts one for a result; other non-negative values
	 * build the intent but start nothing. A negative mode adds an inline view to the container.
	 */
	private int mode;

	public ShopDetailTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.actionItem = actionItem;
		this.context = context;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = locId;
		// The dialog is created and shown at construction, before execute is called.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadShopDetail();
	}

	private ShopDetailResult loadShopDetail()
	{
		try
		{
			// Without a network the result field stays null, so onPostExecute shows the
			// network-error message.
			if (DeviceUtil.isNetworkAvailable(this.context))
			{
				Context requestContext = this.context;
				String actionParam = this.actionItem.actionParam;
				String url = UrlBuilder.getBaseUrl(requestContext, "") + "/weshop/shoploc/wslocdetails." + UrlBuilder.extension + "?locId=" + this.locId + UrlBuilder.getCommonParams(requestContext);
				this.result = new ShopDetailResult(HttpClient.request(requestContext, url, 0, true, false));
			}
			else
			{
				ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.no_network), null);
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			this.progressDialog.dismiss();
		}
		// Returns the field, which stays null if the request was skipped or threw.
		return this.result;
	}

	@Override
	protected final void onPostExecute(Object resultObject)
	{
		ShopDetailResult shopDetailResult = (ShopDetailResult)resultObject;
		// A null result, or one without shopDetail, shows the network-error message instead.
		if ((shopDetailResult != null) && (shopDetailResult.shopDetail != null))
		{
			if (this.mode >= 0)
			{
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + shopDetailResult);
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", shopDetailResult.shopDetail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// FLAG_ACTIVITY_NO_HISTORY
				if (!this.actionItem.keepHistory)
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				// Mode 1 casts the context to Activity in order to start with request code 60234.
				if (this.mode == 0)
					this.context.startActivity(this.intent);
				else if (this.mode == 1)
					((Activity)this.context).startActivityForResult(this.intent, 60234);
			}
			else
			{
				// The inline path casts the context to BaseActivity for setData, so the context
				// must be one.
				WeShopAroundDetailView aroundDetailView = new WeShopAroundDetailView(this.context);
				aroundDetailView.setLayoutParams(this.layoutParams);
				aroundDetailView.setData((BaseActivity)this.context, shopDetailResult.shopDetail);
				this.container.addView(aroundDetailView);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
		}
		// The dialog is dismissed on every outcome; after a caught exception, this is the second
		// dismiss.
		this.progressDialog.dismiss();
		super.onPostExecute(shopDetailResult);
	}
}
