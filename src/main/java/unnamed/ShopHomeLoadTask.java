/*
 * Loads a shop home page in the background, then either opens it as a page or embeds it into a
 * given container. The progress dialog is shown as soon as the task is built and is closed in
 * onPostExecute on every outcome. The parsed result is kept in a field, which onPostExecute reads
 * instead of its argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private ShopHomeResult homeResult;
	private LoadingDialog progressDialog;
	private int mode;
	/**
	 * Used only in the embedding mode, together with the container.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private Intent intent;
	private InnerItem innerItem;

	public ShopHomeLoadTask(Context context,ActionItem action,int mode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private ShopHomeResult loadShopHome()
	{
		try
		{
			Context context = this.context;
			String params = action.actionParam;
			// The action's own parameter string becomes the query, and the common parameters
			// follow it.
			String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/shop/wsindex." + UrlBuilder.extension + "?" + params;

			url += UrlBuilder.getCommonParams(context);
			// If the request or parsing throws, homeResult stays null and onPostExecute shows the
			// network error.
			homeResult = new ShopHomeResult(HttpClient.request(context,url,0,true,false));
		}
		catch (Exception e )
		{
			e.printStackTrace();
			progressDialog.dismiss();
		}

		return homeResult;
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadShopHome();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// There are three outcomes: no result, a refused result shown with the server's message,
		// or a success.
		if (homeResult!=null){
			if (homeResult.status.success){
				if(mode>=0){
					// The loaded result goes along with the action and its id fields as extras.
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", homeResult);
		            intent.putExtra("ActionItem", action);
		            intent.putExtra("ZID", action.zid);
		            intent.putExtra("ActionID", action.actionId);
		            intent.putExtra("SourceID", action.sourceId);
		            intent.putExtra("ActionParam", action.actionParam);
		            intent.putExtra("InnerItem", innerItem);
		            if (!action.keepHistory) {
		                // The opened page leaves no entry in the back stack.
		                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		            }
		            // mode 0 starts the page, mode 1 waits for its result
		            if (mode == 0) {
		                context.startActivity(intent);
		            } else if (mode == 1) {
		                ((Activity)context).startActivityForResult(intent, 60234);
		            }
				}else{
					// a negative mode embeds the shop home into the container instead
					WeShopShopHomeView homeView = new WeShopShopHomeView(context);
					homeView.setLayoutParams(layoutParams);
					// The embedded view is bound with the context cast to BaseActivity, so a
					// negative mode needs such a context.
					homeView.bind((BaseActivity)context, action, homeResult);
					container.addView(homeView);
				}
				
			}else{
				ActionDispatcher.showMessage((Activity)context, homeResult.status.message, homeResult.status);
			}
		}else{
			ActionDispatcher.showMessage((Activity)context, context.getString(R.string.network_error), null);
		}
		
		// The dialog is closed here after every branch, including the error messages.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}
	
	
}
