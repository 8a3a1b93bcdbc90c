/*
 * STAND-IN for the outside push service (cn.zhui.push), which can't be had here: the settings
 * screen starts and stops it in polling mode "socket". It keeps no connection and receives nothing.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
