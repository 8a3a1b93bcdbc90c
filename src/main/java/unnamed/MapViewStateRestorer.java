/*
 * Passes a saved state bundle to the map view returned by CListMapView's static getter; the
 * constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.a21.client424686.view.CListMapView;

public class MapViewStateRestorer {
    public MapViewStateRestorer(CListMapView mapView) { }

    public void restoreState(Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
