/*
 * STAND-IN for the Baidu map SDK's (v2) map view, which can't be had here: it draws no tiles but
 * records what the app does to it (its overlays, its centre, paused or not) and keeps its centre
 * in the saved state of its activity, as the real view does.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout
{
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean paused;

	public MapView(Context context)
	{
		super(context);
	}

	public MapController getController()
	{
		return controller;
	}

	public GeoPoint getMapCenter()
	{
		return controller.center;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public void refresh()
	{
		invalidate();
	}

	public void onPause()
	{
		paused = true;
	}

	public void onResume()
	{
		paused = false;
	}

	/** Stand-in only: whether onPause came last. */
	public boolean isPaused()
	{
		return paused;
	}

	public void onSaveInstanceState(Bundle state)
	{
		if (controller.center != null)
			state.putIntArray("baidu.mapview.center", new int[] {controller.center.getLatitudeE6(), controller.center.getLongitudeE6()});
	}

	public void onRestoreInstanceState(Bundle state)
	{
		int[] center = state == null ? null : state.getIntArray("baidu.mapview.center");
		if (center != null)
			controller.setCenter(new GeoPoint(center[0], center[1]));
	}
}
