/*
 * Hosts a map list in this activity's content layout, with a locate button pinned to the bottom
 * right corner. onCreate builds the map and the button, connects a location client and then
 * fetches the places on a worker thread. The worker hands the result back to the UI thread, which
 * either shows a message or adds the markers. The locate handler and other helpers reach the map,
 * the button, the client and the locating flag through the static accessors. onDestroy disconnects
 * the client that onCreate connected.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.DeviceUtil;
import unnamed.LocateButtonHandler;
import unnamed.MapPlaceList;

/**
 * A map list (its action's Target) on a Google map, one marker per place, with a "my location"
 * button: it turns the my-location layer on (moving to the device's last fix, or opening the
 * location settings when GPS is off) and off again.
 */
public class CListGMapView extends BaseActivity
{
	private GoogleMap map;
	private View locateButton;
	private boolean locating;
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MapView mapView = new MapView(this);
		// The button is added after the map, so it is drawn above it.
		contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		map = mapView.getMap();
		locateButton = new View(this);
		locateButton.setBackgroundResource(R.drawable.locate_off);
		// The button is a 40 dp square and sits 12 dp from the right and bottom edges.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtil.dpToPx(this, 40), DeviceUtil.dpToPx(this, 40));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, 0, DeviceUtil.dpToPx(this, 12), DeviceUtil.dpToPx(this, 12));
		contentLayout.addView(locateButton, params);
		locateButton.setOnClickListener(new LocateButtonHandler(this));
		locationClient = new LocationClient(this);
		// The client connects here and disconnects in onDestroy, so the connection lasts as long
		// as the activity.
		locationClient.connect();
		// The target is read on the main thread before the worker starts, so the worker only uses
		// this copy.
		final String target = actionItem.target;
		new Thread(new Runnable()
		{
			public void run()
			{
				MapPlaceList result = null;
				// Any exception from the fetch is logged and leaves result null, which the UI step
				// reports as a network error.
				try
				{
					result = ApiClient.getMapPlaces(CListGMapView.this, target);
				}
				catch (Exception e)
				{
					ApiClient.logDebug("CListGMapView", "map list " + e);
				}
				final MapPlaceList list = result;
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// There are three outcomes: null shows the generic network error, a status
						// without success shows the server's message with that status, and
						// anything else draws the places.
						if (list == null)
							ActionDispatcher.showMessage(CListGMapView.this, getString(R.string.network_error), null);
						else if (!list.status.success)
							ActionDispatcher.showMessage(CListGMapView.this, list.status.message, list.status);
						else
							showPlaces(list);
					}
				});
			}
		}).start();
	}

	private void showPlaces(MapPlaceList list)
	{
		for (MapPlaceList.Place place : list.places)
			map.addMarker(new MarkerOptions().position(new LatLng(place.latitude, place.longitude)).title(place.title));
		// The camera jumps without animation to the first place at zoom 12. With no places it
		// keeps its default position.
		if (!list.places.isEmpty())
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(list.places.get(0).latitude, list.places.get(0).longitude), 12f));
	}

	@Override
	protected void onDestroy()
	{
		locationClient.disconnect();
		super.onDestroy();
	}

	public static boolean isLocating(CListGMapView view)
	{
		return view.locating;
	}

	public static void setLocating(CListGMapView view, boolean locating)
	{
		view.locating = locating;
	}

	public static GoogleMap getMap(CListGMapView view)
	{
		return view.map;
	}

	public static View getLocateButton(CListGMapView view)
	{
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListGMapView view)
	{
		return view.locationClient;
	}

	/**
	 * Only the GPS provider is checked, so network location alone counts as off.
	 */
	public static boolean isGpsEnabled(Context context)
	{
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
