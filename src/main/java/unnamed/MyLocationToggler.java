/*
 * Toggles the my-location display on a map view and runs as a Runnable owned by a
 * LocateButtonHandler. Turning it off disables the location layer and the compass, shows the off
 * button image and clears the locating flag. Turning it on does the reverse, then either opens the
 * system location settings when GPS is off or moves the camera to the last known position when one
 * exists.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggler implements Runnable {
	
	/**
	 * Handler whose mapView is the CListGMapView this toggler acts on.
	 */
	private LocateButtonHandler host;

	MyLocationToggler(LocateButtonHandler parent) {
		host = parent;
	}

	/**
	 * 切换定位
	 * 如果现在处于已定位，则取消定位；如果现在处于未定位，则开始定位
	 * 未定位时，需要判断手机上的GPS是否已打开，没有打开的话，直接打开设置界面
	 */
	@Override
	public void run() {
		// The view's locating flag, not the map's own state, decides which way the toggle goes.
		if (CListGMapView.isLocating(host.mapView)) {
			// 取消定位				
			CListGMapView.getMap(host.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(host.mapView).setBackgroundResource(R.drawable.locate_off);
			
			CListGMapView.getMap(host.mapView).getUiSettings().setCompassEnabled(false);
			
			CListGMapView.setLocating(host.mapView, false);
		} else {
			// 开始定位
			CListGMapView.getMap(host.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(host.mapView).setBackgroundResource(R.drawable.locate_on);
			
			CListGMapView.getMap(host.mapView).getUiSettings().setCompassEnabled(true);
			
			CListGMapView.setLocating(host.mapView, true);
			
			// 判断GPS是否已经打开，如果没有打开则弹出GPS设置界面
			if (!CListGMapView.isGpsEnabled(host.mapView)) {
				// The locating flag is already true when the settings screen opens, so the button
				// shows as on even if GPS stays off.
				Intent settings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    			host.mapView.startActivity(settings);
			} else {
				// GPS已经打开的，则定位到当前位置
				if (CListGMapView.getLocationClient(host.mapView) != null && CListGMapView.getLocationClient(host.mapView).isConnected() && CListGMapView.getLocationClient(host.mapView).getLastLocation() != null) {
					// Only a connected client with a fix is asked for its last location; the camera
					// centres on it at zoom 14. Before the first fix the camera stays where it is.
					CListGMapView.getMap(host.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(host.mapView).getLastLocation().getLatitude(), CListGMapView.getLocationClient(host.mapView).getLastLocation().getLongitude()), 14f));
				}
			}
		}

	}
}
