/*
 * STAND-IN for the Baidu map SDK's (v2) map controller: it moves its map's centre.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController
{
	GeoPoint center;

	public void setCenter(GeoPoint point)
	{
		center = point;
	}
}
