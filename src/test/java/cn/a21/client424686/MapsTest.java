/*
 * Tests the map list on a Baidu map, the Google map's my-location button and a place's card. Setup
 * starts the backend and a main activity, home, from which entries are tapped or actions
 * dispatched. CListMapView.getMapView is static and is read after each screen is built, so a test
 * sees the map of the latest map screen. The markers helper waits until that map has an overlay,
 * because places are added only after the list loads.
 */
package cn.a21.client424686;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import java.util.Arrays;

import backend.StubBackend;
import cn.a21.client424686.view.CListGMapView;
import cn.a21.client424686.view.CListMapView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map list on a Baidu map, the Google map with "my location", and a place's card, opened from
 * the home page's entries, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest
{
	private StubBackend backend;
	/**
	 * The main activity each test starts from; map screens' intents are started from it.
	 */
	private main home;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		home = Backend.startMain();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private static ItemizedOverlay markers(MapView map) throws Exception
	{
		// The places' overlay is the first one added once the list has loaded.
		Backend.waitFor(() -> !map.getOverlays().isEmpty());
		return (ItemizedOverlay) map.getOverlays().get(0);
	}

	@Test
	public void mapListPutsItsPlacesOnTheMapCentredOnTheFirst() throws Exception
	{
		Backend.open(Backend.tapHomeEntry(home, "Shop map"));
		ItemizedOverlay overlay = markers(CListMapView.getMapView());
		// Three places, the third being "Noodle Bar".
		assertEquals(3, overlay.size());
		assertEquals("Noodle Bar", overlay.getItem(2).getTitle());
		// Map coordinates are in millionths of a degree. The centre of 30259000 and 120142000 is
		// the first place at 30.259°, 120.142°.
		assertEquals(30259000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
		assertEquals(120142000, CListMapView.getMapView().getMapCenter().getLongitudeE6());
	}

	@Test
	public void pausingAndResumingTheMapScreenPausesAndRestoresTheMap() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(home, "Shop map");
		// A controller is kept so the test can drive the activity's lifecycle; pausing and
		// resuming it pauses and resumes the map.
		ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		MapView map = CListMapView.getMapView();
		markers(map);
		map.getController().setCenter(new GeoPoint(30250000, 120150000));
		page.pause();
		assertTrue(map.isPaused());
		page.resume();
		assertFalse(map.isPaused());
		Bundle state = new Bundle();
		// The centre is moved before the state is saved. The rebuilt screen restores that centre,
		// not the first place's.
		page.pause().saveInstanceState(state).stop().destroy();
		Robolectric.buildActivity(BaseActivity.class, intent).setup(state);
		MapView restored = CListMapView.getMapView();
		markers(restored);
		assertEquals(30250000, restored.getMapCenter().getLatitudeE6());
		assertEquals(120150000, restored.getMapCenter().getLongitudeE6());
	}

	@Test
	public void refusedMapListShowsTheServersMessage() throws Exception
	{
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.MAP_LIST;
		// The target "nowhere" is refused by the server, so the dialog shows its message and the
		// map gets no overlay.
		item.target = "nowhere";
		item.title = "Map";
		ActionDispatcher.dispatch(home, item, null);
		Backend.open(shadowOf(home).getNextStartedActivity());
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No such map", shadowOf(Backend.dialog()).getMessage().toString());
		assertTrue(CListMapView.getMapView().getOverlays().isEmpty());
	}

	private CListGMapView openGoogleMap() throws Exception
	{
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, Backend.tapHomeEntry(home, "Google map")).setup().get();
		// Ready only once all 3 places are on the map as markers.
		Backend.waitFor(() -> CListGMapView.getMap(page).getMarkers().size() == 3);
		return page;
	}

	@Test
	public void myLocationMovesTheGoogleMapThereAtZoom14AndASecondTapTurnsItOff() throws Exception
	{
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.27);
		fix.setLongitude(120.16);
		// A last known GPS fix is set before the page opens.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		CListGMapView page = openGoogleMap();
		GoogleMap map = CListGMapView.getMap(page);
		assertEquals("Tea House", map.getMarkers().get(0).getTitle());
		// The first tap moves the camera to the fix at zoom 14 and turns on the location layer and
		// the compass; the second tap turns both off.
		CListGMapView.getLocateButton(page).performClick();
		Backend.waitFor(() -> map.getCameraPosition().zoom == 14f);
		assertEquals(30.27, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(120.16, map.getCameraPosition().target.longitude, 1e-9);
		assertTrue(map.isMyLocationEnabled() && map.getUiSettings().isCompassEnabled());
		CListGMapView.getLocateButton(page).performClick();
		Backend.waitFor(() -> !map.isMyLocationEnabled());
		assertFalse(map.getUiSettings().isCompassEnabled());
	}

	@Test
	public void myLocationBeforeTheFirstFixTurnsTheLayerOnAndLeavesTheCamera() throws Exception
	{
		CListGMapView page = openGoogleMap();
		GoogleMap map = CListGMapView.getMap(page);
		// With no fix yet, the tap only turns the layer on, and the zoom stays as it was.
		float zoom = map.getCameraPosition().zoom;
		CListGMapView.getLocateButton(page).performClick();
		Backend.waitFor(() -> map.isMyLocationEnabled());
		assertEquals(zoom, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void myLocationWithGpsOffOpensTheLocationSettingsAndLeavesTheCamera() throws Exception
	{
		// With the GPS provider off, the tap opens the location settings and leaves the camera
		// alone.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CListGMapView page = openGoogleMap();
		float zoom = CListGMapView.getMap(page).getCameraPosition().zoom;
		CListGMapView.getLocateButton(page).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
		assertEquals(zoom, CListGMapView.getMap(page).getCameraPosition().zoom, 0);
	}

	@Test
	public void shopCardShowsPictureTitleAddressAndHoursAndDialsThePhone() throws Exception
	{
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, Backend.tapHomeEntry(home, "Tea House card")).setup().get();
		// The card's texts load after it opens, and its header picture arrives later still, so the
		// test waits for each.
		Backend.waitFor(() -> Backend.visibleTexts(card).contains("1 Lake Rd"));
		assertTrue(Backend.visibleTexts(card).containsAll(Arrays.asList("Tea House", "9:00-21:00", "0571-880001")));
		ImageView picture = MapCardActivity.getHeaderImageView(card);
		Backend.waitFor(() -> picture.getDrawable() != null);
		// The dial area starts ACTION_DIAL with the card's number as a tel: address.
		MapCardActivity.getDialLayout(card).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-880001", dial.getDataString());
	}

	@Test
	public void unknownPlaceShowsTheServersMessageAndNoCard() throws Exception
	{
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.MAP_CARD;
		// actionParam names place 99. The server answers with a message, and the card stays null.
		item.actionParam = "99";
		item.title = "Card";
		ActionDispatcher.dispatch(home, item, null);
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No such place", shadowOf(Backend.dialog()).getMessage().toString());
		assertNull(MapCardActivity.getCard(card));
	}
}
