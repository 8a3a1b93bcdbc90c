/*
 * STAND-IN for Google Maps' (Android API v2) map, which can't be had here: it draws nothing but
 * records its camera, its markers and its my-location layer, as the app sets them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
	private final UiSettings uiSettings = new UiSettings();
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private boolean myLocationEnabled;

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void addMarker(MarkerOptions options)
	{
		markers.add(options);
	}

	/** Stand-in only: the markers added, in order. */
	public List<MarkerOptions> getMarkers()
	{
		return markers;
	}

	public void moveCamera(CameraUpdate update)
	{
		camera = update.position;
	}

	public void animateCamera(CameraUpdate update)
	{
		camera = update.position;
	}

	public CameraPosition getCameraPosition()
	{
		return camera;
	}

	public void setMyLocationEnabled(boolean enabled)
	{
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled()
	{
		return myLocationEnabled;
	}
}
