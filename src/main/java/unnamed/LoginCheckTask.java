/*
 * Checks in the background whether the stored login string still logs the user in. It builds the
 * check URL, requests it and wraps the reply in a LoginResponse. On the UI thread it copies the
 * user fields into MyApplication and sets loggedIn when the status is successful. A null result
 * shows the login error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;

/**
 * 后台任务，根据之前的用户信息判断是否可以自动登录
 * 如果成功：重新赋值给application
 * 如果失败：提示错误
 */
public final class LoginCheckTask extends AsyncTask
{

	/**
	 * Kept as a field, so onPostExecute can read the same response that doInBackground returned.
	 */
	private LoginResponse loginResult;
	private Context context;
	
	@Override
	protected void onCancelled() 
	{
		super.onCancelled();
	}

	public LoginCheckTask(Context c)
	{
		context=c;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		//登录后台
		return performLoginCheck();
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		// A non-null response whose status is not successful changes nothing and shows no message.
		if (result!=null)
		{
			LoginResponse log=(LoginResponse)result;
			if (log.status.success)
			{
				MyApplication.userId=loginResult.userId;
				MyApplication.userName=loginResult.userName;
				MyApplication.verifyCode=loginResult.verifyCode;
				MyApplication.loggedIn=true;
			}
		}
		else
		{
			// The context is cast to Activity here, so the task must be built with an Activity.
			ActionDispatcher.showMessage((Activity)context, context.getString(R.string.loginerr),null);
		}
		super.onPostExecute(result); 
	}
	
	private LoginResponse performLoginCheck()
	{
		try
		{
			//登录服务器
			Context c=this.context;
			String loginCkUrl = UrlBuilder.getBaseUrl(c,"")+"/weshop/login/WsUserLoginCheck."+UrlBuilder.extension+"?" + UrlBuilder.getCommonParams(c) + "&LoginStr=" + UrlBuilder.loginString;
			// The response is built from the raw request result; any exception, in the request or
			// in parsing, is only printed and leaves the field unchanged.
			loginResult=new LoginResponse(HttpClient.request(c,loginCkUrl,0,true,false));

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return loginResult;
	}
}
