/*
 * STAND-IN for Google Maps' (Android API v2) map view, which can't be had here: an empty view
 * holding one recording GoogleMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context)
	{
		super(context);
	}

	public GoogleMap getMap()
	{
		return map;
	}
}
