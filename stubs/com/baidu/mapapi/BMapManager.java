/*
 * STAND-IN for the Baidu map SDK's (v2) manager, which can't be had here: init takes the key and
 * the listener; with no Baidu server to ask, it checks nothing and reports nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager
{
	public BMapManager(Context context)
	{
	}

	public boolean init(String key, MKGeneralListener listener)
	{
		return true;
	}
}
