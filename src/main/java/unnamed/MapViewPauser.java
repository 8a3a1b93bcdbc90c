/*
 * Pauses the map view returned by CListMapView's static getter; the constructor argument is
 * ignored.
 */
package unnamed;

import cn.a21.client424686.view.CListMapView;

public class MapViewPauser {
    public MapViewPauser(CListMapView mapView) { }

    public void pauseMap() {
        CListMapView.getMapView().onPause();
    }
}
