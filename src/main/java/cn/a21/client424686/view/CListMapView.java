package cn.a21.client424686.view;

import android.content.Context;
import android.widget.FrameLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.MapPlaceList;
import unnamed.MapViewPauser;
import unnamed.MapViewStateRestorer;

/**
 * A map list (its action's Target) on a Baidu map: each place is a marker, and the map centres on
 * the first unless it already has a centre (one restored with the page). Its host pauses the map
 * with the page, resumes it and saves and restores its state.
 */
public class CListMapView extends FrameLayout
{
	/** The map of the map list showing now. */
	private static MapView mapView;
	public MapViewPauser pauser;
	public MapViewStateRestorer restorer;

	public CListMapView(Context context)
	{
		super(context);
	}

	public static MapView getMapView()
	{
		return mapView;
	}

	public void init(final BaseActivity activity, final ActionItem action)
	{
		mapView = new MapView(activity);
		// A local copy, so the posted show draws on this view's map even if a later init replaces
		// the static field.
		final MapView map = mapView;
		addView(map, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pauser = new MapViewPauser(this);
		restorer = new MapViewStateRestorer(this);
		activity.mapList = this;
		new Thread(new Runnable()
		{
			public void run()
			{
				MapPlaceList result = null;
				try
				{
					result = ApiClient.getMapPlaces(activity, action.target);
				}
				catch (Exception e)
				{
					ApiClient.logDebug("CListMapView", "map list " + e);
				}
				final MapPlaceList list = result;
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (list == null)
							ActionDispatcher.showMessage(activity, activity.getString(R.string.network_error), null);
						else if (!list.status.success)
							ActionDispatcher.showMessage(activity, list.status.message, list.status);
						else
							show(map, list);
					}
				});
			}
		}).start();
	}

	private void show(MapView map, MapPlaceList list)
	{
		ItemizedOverlay<OverlayItem> overlay = new ItemizedOverlay<OverlayItem>(getResources().getDrawable(R.drawable.map_marker), map);
		for (MapPlaceList.Place place : list.places)
			overlay.addItem(new OverlayItem(new GeoPoint((int) (place.latitude * 1E6), (int) (place.longitude * 1E6)), place.title, ""));
		map.getOverlays().add(overlay);
		// The centre is set only when the map has none and there is at least one place.
		if (map.getMapCenter() == null && overlay.size() > 0)
			map.getController().setCenter(overlay.getItem(0).getPoint());
		// Redraws the map so the new overlay shows.
		map.refresh();
	}
}
