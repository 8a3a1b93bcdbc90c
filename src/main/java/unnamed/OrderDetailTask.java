/*
 * Fetches an order's details for the action's parameter in the background behind a loading dialog.
 * A null result or an unsuccessful status becomes a message. A successful result goes under
 * "OrderDetailInfo" into an intent for a new activity when the mode is zero or more. When the mode
 * is negative, it goes into a detail page added to the given layout.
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
import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask<Object, Object, OrderDetailResult> {
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	
	private Context context;
	private OrderDetailResult result;
	
	private LoadingDialog dialog;
	
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	
	//构造函数
	public OrderDetailTask(Context con,ActionItem actionItem,int mode,InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams params){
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
	protected OrderDetailResult doInBackground(Object... params) {				
		return loadOrderDetail();
	}

	//主线程结果
	@Override
	protected void onPostExecute(OrderDetailResult result) {
		if(result == null)
		{
			//没有获取到网络数据
            ActionDispatcher.showMessage((Activity)context, context.getString(R.string.toast_nodata), null);
		}
        else if(result.status.success == false)
		{
			//返回的是错误信息
        	ActionDispatcher.showMessage((BaseActivity)context, result.status.message, result.status);
		}
		else
		{
			//正常返回数据
			if(mode>=0)
			{
				//打开新页面
	        	intent = new Intent(context, BaseActivity.class);
	        	intent.putExtra("OrderDetailInfo", result);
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
				cn.a21.client424686.view.WeShopOrderDetailPage page = new cn.a21.client424686.view.WeShopOrderDetailPage(context);
				page.setLayoutParams(layoutParams);
				// The inline page needs the context to be a BaseActivity and uses the layout and
				// params given to the constructor.
				page.setData((BaseActivity)context, result);
				layout.addView(page);			
			}
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	//加载订单详情
	private OrderDetailResult loadOrderDetail() {		
		try {
			result = ApiClient.getOrderDetail(context, actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception leaves result null, which onPostExecute reports as no data.
		return result;
	}		
}
