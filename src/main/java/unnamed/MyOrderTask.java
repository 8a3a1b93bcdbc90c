/*
 * Loads the order list for the action's parameter behind a loading dialog and shows it in a new
 * activity or inside a given layout. It also derives a hint text from the last character of that
 * parameter. The hint travels as the "hintStr" extra or goes to the order view's setData together
 * with the raw parameter. A null result or an unsuccessful status becomes a message instead.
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
import cn.a21.client424686.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask<Object, Object, MyOrder> {
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	
	private Context context;
	private MyOrder result;
	
	/**
	 * Stays null unless the constructor finds a non-empty action parameter.
	 */
	private String hintStr = null;
	
	private LoadingDialog dialog;
	
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	
	//构造函数
	public MyOrderTask(Context con,ActionItem actionItem,int mode,InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams params){
		this.context = con;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = item;
		this.layout = layout;
		this.layoutParams = params;
		
		//根据参数最后一位的状态设置提示值
		int state;
		if(actionItem.actionParam != null && !actionItem.actionParam.equals(""))
		{
			// The last character picks the hint. For "...state=4" it is 4, which selects the send
			// hint. Codes 3, 5, 6 and 8 pick their own strings, and any other digit falls to the
			// invalid hint. A non-digit last character makes parseInt throw NumberFormatException
			// in the constructor.
			state = Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1));			
			switch(state)
			{
			case 3:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_valid);
				break;				
			case 4:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_send);
				break;				
			case 5:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_psend);
				break;				
			case 6:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_receive);
				break;
			case 8:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_return);
				break;
			default:
				hintStr = context.getResources().getString(R.string.wxweshop_para_state_invalid);
				break;
			}
		}
		
        // The dialog is created only after the hint is set, so a parse failure above leaves no
        // dialog showing.
        dialog = LoadingDialog.create(context);
        dialog.show();
	}
	
	//执行异步任务
	@Override
	protected MyOrder doInBackground(Object... params) {				
		return loadMyOrder();
	}

	//主线程结果
	@Override
	protected void onPostExecute(MyOrder result) {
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
	        	intent.putExtra("Order", result);
	        	intent.putExtra("ActionItem", actionItem);
	        	intent.putExtra("ZID", actionItem.zid);
	        	intent.putExtra("ActionID", actionItem.actionId);
	        	intent.putExtra("SourceID", actionItem.sourceId);
	        	intent.putExtra("ActionParam", actionItem.actionParam);
	        	intent.putExtra("InnerItem", innerItem);
	        	intent.putExtra("hintStr", hintStr);
	        	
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
				cn.a21.client424686.view.WeShopMyOrderView view = new cn.a21.client424686.view.WeShopMyOrderView(context);
				view.setLayoutParams(layoutParams);
				// The inline view gets the hint and the raw parameter as well as the order.
				view.setData((BaseActivity)context, result, hintStr, actionItem.actionParam);
				layout.addView(view);			
			}
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	//加载订单列表
	private MyOrder loadMyOrder() {		
		try {
			result = ApiClient.getMyOrders(context, actionItem.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// An exception leaves result null, reported as no data in onPostExecute.
		return result;
	}		
}
