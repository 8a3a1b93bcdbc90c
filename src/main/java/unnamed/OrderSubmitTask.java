/*
 * Requests order confirmation data in the background behind a loading dialog, building the URL
 * itself instead of going through ApiClient. A null result or an unsuccessful status becomes a
 * message. A successful result goes under "WsOrderInfo" into an intent for a new activity when the
 * mode is zero or more. When the mode is negative, it goes into a submit view added to the given
 * layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import unnamed.R;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask<Object, Object, OrderSubmitResult> {
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	
	private Context context;
	private OrderSubmitResult result;
	
	private LoadingDialog dialog;
	
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	
	//构造函数
	public OrderSubmitTask(Context con,ActionItem actionItem,int mode,InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams params){
		this.context = con;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = item;
		this.layout = layout;
		this.layoutParams = params;				
        // The dialog is shown on construction and dismissed at the end of onPostExecute on every
        // outcome.
        dialog = LoadingDialog.create(context);
        dialog.show();
	}
	
	//执行异步任务
	@Override
	protected OrderSubmitResult doInBackground(Object... params) {				
		return submitOrder();
	}

	//主线程结果
	@Override
	protected void onPostExecute(OrderSubmitResult result) {
		if(result == null)
		{
			//没有获取到网络数据
            ActionDispatcher.showMessage((Activity)context, context.getString(R.string.toast_nodata), null);
		}
        else if(result.status.success == false)
		{
			//返回的是错误信息
        	ActionDispatcher.showMessage((Activity)context, result.status.message, result.status);
		}
		else
		{
			//正常返回数据
			if(mode>=0)
			{
				//打开新页面
	        	intent = new Intent(context, BaseActivity.class);
	        	intent.putExtra("WsOrderInfo", result);
	        	intent.putExtra("ActionItem", actionItem);
	        	intent.putExtra("ZID", actionItem.zid);
	        	intent.putExtra("ActionID", actionItem.actionId);
	        	intent.putExtra("SourceID", actionItem.sourceId);
	        	intent.putExtra("ActionParam", actionItem.actionParam);
	        	intent.putExtra("InnerItem", innerItem);
	        	
	        	if(!actionItem.keepHistory)
	        	{
	        		//不保留在历史栈中
	        		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        	}
	        	
	        	// Mode zero needs only a Context, while mode one casts it to an Activity to launch
	        	// with request code 60234.
	        	if(mode==0)
	        		context.startActivity(intent);
	        	else if(mode==1)
	        		((Activity) context).startActivityForResult(intent, 60234);
			}
			else
			{
				//在当前布局中显示
				cn.a21.client424686.view.WeShopOrderSubmitView view = new cn.a21.client424686.view.WeShopOrderSubmitView(context);
				view.setLayoutParams(layoutParams);
				// The inline view needs the context to be a BaseActivity and uses the layout and
				// params given to the constructor.
				view.setData((BaseActivity)context, result);
				layout.addView(view);			
			}
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	//加载订单确认信息
	private OrderSubmitResult submitOrder() {		
		try {
			// The query is the action parameter followed directly by the common parameters, with
			// no separator added between them.
			String path = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + UrlBuilder.extension + "?" + actionItem.actionParam + UrlBuilder.getCommonParams(context);
			String responeText = HttpClient.request(context, path, 0, true, false);
			// The raw response text goes to OrderSubmitResult's constructor; a thrown request or
			// parse error leaves result null, reported as no data.
			result = new OrderSubmitResult(responeText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}		
}
