/*
 * Fetches the shopping cart item count in the background from a URL made of the base URL, the cart
 * list path and the common parameters. On the main thread, a missing result or a failed status
 * becomes a message. Otherwise the count is stored application-wide and either a count label or an
 * adapter is refreshed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.a21.client424686.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask<Object, Object, CartCountResult> {
	private Context context;
	private ActionEntryAdapter adapter;
	private CartCountResult result;
	private TextView countView;
	/**
	 * When true, a positive count hides the label instead of showing it; a zero or negative count
	 * hides it either way.
	 */
	private boolean hideWhenPositive = false;
	
	//构造函数
	public CartCountTask(Context context,TextView countView,ActionEntryAdapter adapter,boolean hideWhenPositive){
		this.context = context;
		this.countView = countView;
		this.adapter = adapter;
		this.hideWhenPositive = hideWhenPositive;		         
	}
		
	//执行异步任务
	@Override
	protected CartCountResult doInBackground(Object... params) {				
		return loadCartCount();
	}

	//主线程结果
	@Override
	protected void onPostExecute(CartCountResult result) {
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
			MyApplication.cartCount = result.count;
			// The label is touched only when no adapter is given; with an adapter, the refresh
			// below takes its place.
			if(countView != null && adapter == null)
			{
				//更新数目显示
				if(result.count>0)
    			{
    				if(hideWhenPositive == true)
    					countView.setVisibility(View.GONE);
    				else
    					countView.setVisibility(View.VISIBLE);
    				
    				countView.setText(""+result.count);
    			}
    			else
    				countView.setVisibility(View.GONE);
			}
			
			if(adapter != null)
        	{
        		//刷新适配器
        		adapter.notifyDataSetChanged();
        	}
		}		
		super.onPostExecute(result);
	}

	//加载购物车数目
	private CartCountResult loadCartCount() {		
		try {
			String path = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);	  
			String responeText = HttpClient.request(context, path, 0, true, false);
			result = new CartCountResult(responeText);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// Any exception leaves result null, which onPostExecute reports as no data.
		return result;
	}		
}
