/*
 * Handles a payment result string that arrives as a message with what 1. It cuts the status code
 * out of the text, then checks the result with PayResultParser against the activity's payData. A
 * passing check shows a success dialog. Otherwise, code {9000} closes the activity and opens
 * BaseActivity, while any other code shows the string resource named after it. If parsing fails,
 * the raw result text is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.WeShopPayActivity;

public final class PayResultHandler2 extends Handler{
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity aa) {
		this.activity = aa;
	}
   	public final void handleMessage(Message msg) {
   		try{
			String result = (String)msg.obj;
			switch (msg.what)
			{
			case 1:
   				this.activity.dismissProgressDialog();
   				try
   				{
    			  // Example: for text containing resultStatus={123}, the code runs from just after
    			  // the marker through the first closing brace, giving "{123}" with its braces
    			  // kept.
    			  int begin1 = result.indexOf("resultStatus=");
    			  int end1 = result.indexOf("}", begin1 + "resultStatus=".length());
    			  String StatusCode = result.substring(begin1 + "resultStatus=".length(), end1 + 1);

    			  PayResultParser resultInfo = new PayResultParser(result);
    			  boolean paySuccess = resultInfo.check(WeShopPayActivity.getPayResponse(this.activity).payData) == 1;
				
    			  if (paySuccess)
    			  {
    				  ApiClient.showDialog(this.activity, this.activity.getString(R.string.prompt), this.activity.getResources().getString(R.string.str_pay_success), 17301543);
    			  }
    			  else
    			  {
    				  if (StatusCode.equals("{9000}"))
    				  {
    					  // The result code repeats the request code when the activity was started
    					  // with 60235; in every other case it is 1.
    					  if(WeShopPayActivity.getRequestCode(this.activity) != 60235){
        					  this.activity.setResult(1);
        				  }else
        				  {
        					  this.activity.setResult(60235);
        				  }
        				  this.activity.finish();
        				  Intent i = new Intent(this.activity.getBaseContext(), BaseActivity.class);
        				  ActionItem it = new ActionItem();
        				  it.actionType = 200003;
        				  i.putExtra("buyok", true);
        				  i.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
        				  i.putExtra("ActionItem", it);            
        				  this.activity.startActivityForResult(i, 60234);
    				  }
    				  else
    				  {
    					  String pkName = this.activity.getPackageName();
    					  // Strips the braces, so {123} looks up the string resource
    					  // alpay_error_123. An unknown code gives id 0, and getString then
    					  // throws, which falls to the catch below.
    					  int resId = this.activity.getResources().getIdentifier("alpay_error_" + StatusCode.substring(1, StatusCode.length() - 1), "string", pkName);
    					  int resIcon = R.drawable.cat_more_arrow;
    					  ApiClient.showDialog(this.activity, this.activity.getString(R.string.prompt), this.activity.getString(resId), resIcon);
    				  }
    			  }
   				}catch (Exception e){
   					e.printStackTrace();
   					ApiClient.showDialog(this.activity, this.activity.getString(R.string.prompt), result, R.drawable.cat_more_arrow);
   				}
   				break;
   			}
   			super.handleMessage(msg);
   		}catch (Exception e) {
   			e.printStackTrace();
   		}
   	}
}
