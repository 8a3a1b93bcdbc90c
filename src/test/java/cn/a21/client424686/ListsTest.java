/*
 * Tests the app's list screens. It covers the paged coupon list and its footer, the favourites,
 * the catalogue and picture grid with pull-up paging and pull-down reload, and a view that springs
 * back and opens a page on a shake. Each test starts the backend and sets the static user id "1"
 * before opening a home entry; logged-out tests overwrite it first. Helpers send touch drags, run
 * the main looper's frames and count backend requests per path.
 */
package cn.a21.client424686;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import backend.StubBackend;
import cn.a21.client424686.component.MyScrollViewTo;
import cn.a21.client424686.component.XListView;
import cn.a21.client424686.view.CListFullView;
import cn.a21.client424686.view.CListGridImgTxtView;
import cn.a21.client424686.view.CShakeView;
import cn.a21.client424686.view.MListView;
import unnamed.ActionItem;
import unnamed.ModulePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens, opened from the home page, against the stub backend (user anna holds 22
 * coupons and 2 favourites; the catalogue has 12 entries, the pictures 10, 8 a page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // its lists must not fit the screen whole
public class ListsTest
{
	/**
	 * The coupon path whose request count shows how many pages were fetched.
	 */
	private static final String COUPONS = "/weshop/coupon/WsUseCouponList.aspx";
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		// Set before any screen opens, since the lists request their data as this user.
		MyApplication.userId = "1";
	}

	@After
	public void stopBackend()
	{
		// Cleared so the user id set here does not carry into other tests.
		MyApplication.userId = "";
		backend.stop();
	}

	private BaseActivity open(String entry) throws Exception
	{
		return Backend.open(Backend.tapHomeEntry(Backend.startMain(), entry));
	}

	/** Lets the main looper run its frames, so lists lay out and tell their scroll listeners. */
	private static void frames()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static void drag(View view, float fromY, float toY)
	{
		// Down, move and up at x = 100, 10 ms apart. A toY smaller than fromY drags the content
		// upwards (a pull-up), a larger one pulls it down.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static int hits(StubBackend backend, String path)
	{
		// Reads the count while holding the map's monitor; a path that was never requested counts
		// as 0.
		synchronized (backend.hits)
		{
			return backend.hits.getOrDefault(path, 0);
		}
	}

	@Test
	public void couponListPagesToItsLastPageAsItScrolls() throws Exception
	{
		MListView view = (MListView) open("Coupon list").contentLayout.getChildAt(0);
		XListView list = MListView.getListView(view);
		// The first page holds 20 of the 22 coupons, so the list is not on its last page yet.
		assertEquals(20, MListView.getItems(view).size());
		assertFalse(list.isLastPage);
		frames();
		// Selecting row 20, past the first page, makes the list fetch the next page. It ends at 22
		// items and flags the last page.
		list.setSelection(20);
		frames();
		Backend.waitFor(() -> MListView.getItems(view).size() == 22 && !list.loadingMore);
		assertTrue(list.isLastPage);
		// Scrolling back to the top and then to the end again must not fetch a third page: the
		// coupon path still counts 2 requests.
		list.setSelection(0);
		frames();
		list.setSelection(22);
		frames();
		assertEquals(2, hits(backend, COUPONS));
	}

	@Test
	public void footerShowsItsStatesAndATapLoadsMore() throws Exception
	{
		MListView view = (MListView) open("Coupon list").contentLayout.getChildAt(0);
		XListView list = MListView.getListView(view);
		TextView hint = (TextView) list.footerView.findViewById(R.id.list_footer_hint);
		assertEquals("Tap to load more", hint.getText().toString());
		// A tap on the footer shows its progress view. Once the last page has loaded, the hint is
		// gone.
		list.footerView.performClick();
		assertEquals(View.VISIBLE, list.footerView.findViewById(R.id.list_footer_progress).getVisibility());
		Backend.waitFor(() -> MListView.getItems(view).size() == 22 && !list.loadingMore);
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void openingAListItemDispatchesItsAction() throws Exception
	{
		BaseActivity page = open("Coupon list");
		XListView list = MListView.getListView((MListView) page.contentLayout.getChildAt(0));
		frames();
		// The first row's click starts a page whose intent carries a ModulePage and an ActionItem
		// with target "news".
		list.getChildAt(0).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		android.content.Intent intent = shadowOf(page).getNextStartedActivity();
		assertTrue(intent.getSerializableExtra("ModulePage") instanceof ModulePage);
		assertEquals("news", ((ActionItem) intent.getSerializableExtra("ActionItem")).target);
	}

	@Test
	public void favouritesShowTheUsersFavourites() throws Exception
	{
		BaseActivity page = open("Favourites");
		assertTrue(Backend.visibleTexts(page).contains("Linen shirt"));
		assertTrue(Backend.visibleTexts(page).contains("Wool scarf"));
	}

	@Test
	public void favouritesRefusedWhenLoggedOutShowTheMessage() throws Exception
	{
		// Logged out, tapping the entry shows the refusal dialog instead of opening a page.
		MyApplication.userId = "";
		Backend.tapHomeEntry(Backend.startMain(), "Favourites");
		TextView message = (TextView) Backend.dialog().findViewById(android.R.id.message);
		assertEquals("Please log in to see your favourites", message.getText().toString());
	}

	@Test
	public void fullListPagesOnPullUpAndReloadsPageOneOnPullDown() throws Exception
	{
		CListFullView view = (CListFullView) open("Catalogue").contentLayout.getChildAt(0);
		XListView list = CListFullView.getListView(view);
		// The first page holds 8 of the 12 entries; dragging up loads the remaining 4.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
		frames();
		drag(list, 1500, 100);
		Backend.waitFor(() -> list.getAdapter().getCount() == 12 && !CListFullView.isLoading(view));
		// Counted after paging, so the assert below sees exactly one more request from the
		// pull-down, which reloads only page one's 8 entries.
		int requests = hits(backend, "/weshop/list/WsList.aspx");
		drag(list, 100, 1500);
		Backend.waitFor(() -> !list.refreshing);
		assertEquals(requests + 1, hits(backend, "/weshop/list/WsList.aspx"));
		assertEquals(8, list.getAdapter().getCount());
	}

	@Test
	public void fullListFailureShowsTheErrorRowAndATapLoadsAgain() throws Exception
	{
		MyApplication.userId = "";
		CListFullView view = (CListFullView) open("Catalogue").contentLayout.getChildAt(0);
		XListView list = CListFullView.getListView(view);
		Backend.waitFor(() -> list.getAdapter() != null);
		// A failed load leaves a single error row: a map whose "text" holds the server's message.
		assertEquals("Please log in to see this list", ((java.util.Map) list.getAdapter().getItem(0)).get("text"));
		MyApplication.userId = "1";
		frames();
		// After logging in, clicking the error row loads again and shows the first page's 8
		// entries.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Backend.waitFor(() -> list.getAdapter().getCount() == 8);
	}

	@Test
	public void gridPagesAsItScrollsAndReloadsPageOneOnPullDown() throws Exception
	{
		CListGridImgTxtView view = (CListGridImgTxtView) open("Pictures").contentLayout.getChildAt(0);
		XListView list = CListGridImgTxtView.getListView(view);
		Backend.waitFor(() -> list.getAdapter().getCount() == 8);
		frames();
		drag(list, 1500, 100);
		// 10 pictures at 8 a page: the drag adds the last 2.
		Backend.waitFor(() -> list.getAdapter().getCount() == 10 && !CListGridImgTxtView.isLoading(view));
		int requests = hits(backend, "/weshop/list/WsList.aspx");
		drag(list, 100, 1500);
		Backend.waitFor(() -> !list.refreshing);
		assertEquals(requests + 1, hits(backend, "/weshop/list/WsList.aspx"));
		assertEquals(8, list.getAdapter().getCount());
	}

	@Test
	public void draggedViewScrollsBackStepByStepAndAShakeOpensItsPage() throws Exception
	{
		// An accelerometer is added to the sensor manager before the page opens, so the view finds
		// one.
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		BaseActivity page = open("Shake");
		CShakeView view = (CShakeView) page.contentLayout.getChildAt(0);
		View inner = MyScrollViewTo.getInnerView(view);
		// A 200 px upward drag. After 5 ms the scroll lies strictly between 0 and 200, after
		// another 5 ms it is smaller, and after a second it is back at 0.
		drag(view, 500, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		int first = inner.getScrollY();
		assertTrue(first > 0 && first < 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		assertTrue(inner.getScrollY() < first);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, inner.getScrollY());

		// The event has 30 on x and 9.8 on z, with a timestamp of 2,000,000,000 ns (2 s). It is
		// read as a shake and opens a page carrying a ModulePage.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 0, 9.8f}).setTimestamp(2000000000L).build());
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ModulePage"));
	}
}
