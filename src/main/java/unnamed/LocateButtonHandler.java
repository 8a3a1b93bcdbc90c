package unnamed;

import android.view.View;

import cn.a21.client424686.view.CListGMapView;

/**
 * The Google map's "my location" button: a tap posts the toggle of the map's my-location mode.
 */
public final class LocateButtonHandler implements View.OnClickListener
{
	final CListGMapView mapView;

	public LocateButtonHandler(CListGMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override
	public void onClick(View view)
	{
		// Posted to the view's queue rather than run at once. The toggler reaches mapView through
		// this handler.
		view.post(new MyLocationToggler(this));
	}
}
