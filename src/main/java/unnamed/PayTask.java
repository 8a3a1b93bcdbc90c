/*
 * Reads a TID or toUID from the action parameter, then starts the pay activity for a result. It
 * passes both IDs, the action's pay type list and result code 60235. A loading dialog stays up
 * from construction until onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.WeShopPayActivity;

public final class PayTask extends AsyncTask<Object, Object, Void> {
	private ActionItem actionItem;	
	private Context context;
	private LoadingDialog dialog;
	
	//构造函数
	public PayTask(Context con,ActionItem actionItem){
		this.context = con;
		this.actionItem = actionItem;				
        dialog = LoadingDialog.create(context);
        dialog.show();
	}
	
	//执行异步任务
	@Override
	protected Void doInBackground(Object... params) {
		long tid = 0;
		long toUid = 0;
		
		//分析actionItem中的ActionParam，取第一个出现的TID或toUID
		String str = actionItem.actionParam;
		String[] paras = str.split("&");
		// The loop stops at the first segment containing "TID" or "toUID", so only one ID is set.
		// For "toUID=7&TID=9", toUid becomes 7 and tid stays 0.
		for(int i=0;i<paras.length;i++)
		{
			if(paras[i].indexOf("TID")>=0)
			{
				tid = Long.parseLong(paras[i].split("=")[1]);
				break;
			}
			else
			{
				if(paras[i].indexOf("toUID")>=0)
				{
					toUid = Long.parseLong(paras[i].split("=")[1]);
					break;
				}
			}
		}
		
		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("PayTypeList", actionItem.payTypeList);
		intent.putExtra("ResultCode", 60235);

		((BaseActivity)context).startActivityForResult(intent, 60234);
		return null;
	}

	//主线程结果
	@Override
	protected void onPostExecute(Void result) {
		dialog.dismiss();
		super.onPostExecute(result);
	}
}
