/*
 * STAND-IN for Google Maps' (Android API v2) UI settings: it keeps whether the compass shows.
 */
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean compassEnabled;

	public void setCompassEnabled(boolean enabled)
	{
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled()
	{
		return compassEnabled;
	}
}
