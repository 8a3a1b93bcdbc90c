/*
 * STAND-IN for the Baidu map SDK's (v2) general listener, which can't be had here: the SDK's
 * network and key-check callbacks.
 */
package com.baidu.mapapi;

public interface MKGeneralListener
{
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
