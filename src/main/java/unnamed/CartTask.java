/*
 * Loads the shopping cart list in the background behind a loading dialog, then turns the outcome
 * into a message, a new activity or an inline view. A null result shows a no-data message, and an
 * unsuccessful status shows the server's message. Otherwise mode zero starts an activity with the
 * result and the action's fields, mode one starts it for a result, and a negative mode adds a cart
 * view to the given layout.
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
import cn.a21.client424686.view.WeShopCartView;

public final class CartTask extends AsyncTask<Object, Object, ShopCartResult> {
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	
	private Context context;
	private ShopCartResult result;
	
	private LoadingDialog dialog;
	
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	
	//构造函数
	public CartTask(Context con,ActionItem actionItem,int mode,InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams params){
		this.context = con;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = item;
		this.layout = layout;
		this.layoutParams = params;		
		
        // The dialog appears when the task is constructed and is dismissed at the end of
        // onPostExecute on every outcome.
        dialog = LoadingDialog.create(context);
        dialog.show();
	}
	
	//执行异步任务
	@Override
	protected ShopCartResult doInBackground(Object... params) {				
		return loadCart();
	}

	//主线程结果
	@Override
	protected void onPostExecute(ShopCartResult result) {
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
	        	intent.putExtra("ShopCartListInfo", result);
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
				cn.a21.client424686.view.WeShopCartView view = new cn.a21.client424686.view.WeShopCartView(context);
				// Inline display uses the layout and params passed to the constructor, and setData
				// casts the context to BaseActivity.
				view.setLayoutParams(layoutParams);
				view.setData((BaseActivity)context, result);
				layout.addView(view);
			}
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	//加载购物车
	private ShopCartResult loadCart() {		
		try {
			result = ApiClient.getShopCartList(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception leaves result null, which onPostExecute reports with the no-data message.
		return result;
	}		
}
