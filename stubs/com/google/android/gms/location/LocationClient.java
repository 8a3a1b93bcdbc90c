/*
 * STAND-IN for Google Play services' location client, which can't be had here: once connected it
 * answers with the device's last known GPS fix (the system LocationManager's), or null.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient
{
	private final Context context;
	private boolean connected;

	public LocationClient(Context context)
	{
		this.context = context;
	}

	public void connect()
	{
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public Location getLastLocation()
	{
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}
}
