/*
 * Receives the map SDK's general callbacks, logs each state, and shows a long toast using the
 * application singleton's context. A network-state callback always shows the toast. A
 * permission-state callback shows it and marks the map key invalid only when the state is 0.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduGeneralListener implements MKGeneralListener
{
    //启动百度地图Api返回网络状态
	@Override
	public final void onGetNetworkState(int networkState)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + networkState);

		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.raccounthintpromptmobileconnecttimeout), Toast.LENGTH_LONG).show();
	}

	//启动百度地图Api返回百度API密钥真伪提示
	@Override
	public final void onGetPermissionState(int permissionState)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is " + permissionState);

		// Nonzero permission states are only logged, and nothing here sets mapKeyValid back to
		// true.
		if(permissionState == 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.raccounthintpromptmobileconnecttimeout), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapKeyValid = false;
		}
	}
}
