/*
 * Drives the nearby-shops list and a shop's detail page under Robolectric against a stub HTTP
 * backend that is started before each test and stopped after it. Most tests go through openShops,
 * which taps the home entry, builds the list page from the resulting intent and waits for the
 * first shop, then read the list through WeShopAroundView's static accessors. The tests cover
 * paging to a second request at the list's end, error dialogs when the stub is down or refuses a
 * search, the city and keyword filters, and the detail page's dial and web-link actions. Every
 * wait goes through Backend.waitFor, which idles the main looper so that results loaded in the
 * background reach the views.
 */
package cn.a21.client424686;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import cn.a21.client424686.view.WeShopAroundDetailView;
import cn.a21.client424686.view.WeShopAroundView;
import unnamed.AroundShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby shops and a shop's detail, opened from the home page's "Nearby shops" entry, against the
 * stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundTest
{
	private StubBackend backend;
	private main home;

	@Before
	public void startBackend() throws Exception
	{
		// The stub is started, and the base URL setting pointed at it, before the home activity is
		// built, so the home page's requests go to it.
		backend = Backend.start();
		home = Backend.startMain();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private WeShopAroundView openShops() throws Exception
	{
		// The intent is taken before the qualifiers change, so only the list page is laid out at
		// the new height.
		Intent intent = Backend.tapHomeEntry(home, "Nearby shops");
		RuntimeEnvironment.setQualifiers("+h800dp"); // a phone's screen: the list must not fit it whole
		BaseActivity page = Backend.open(intent);
		// "Tea House" is the first shop of the first page, so its text means the first load has
		// been shown.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Tea House"));
		return (WeShopAroundView) page.contentLayout.getChildAt(0);
	}

	private static int count(WeShopAroundView view)
	{
		// Reads the adapter rather than the ListView, so it can run ahead of what the list view
		// has been told; the tests compare the two counts to catch that.
		return WeShopAroundView.getListView(view).getAdapter().getCount();
	}

	private static String name(WeShopAroundView view, int position)
	{
		return ((AroundShop) WeShopAroundView.getListView(view).getAdapter().getItem(position)).name;
	}

	/** Scrolls the list as a finger would, half a screen at a time, until its end shows. */
	private static void scrollToEnd(ListView list) throws Exception
	{
		// Each step idles the main looper once, so layout and any next-page load the scroll starts
		// can run; rows appended meanwhile make the list scrollable again and keep the loop going.
		while (list.canScrollList(1))
		{
			list.scrollListBy(list.getHeight() / 2);
			Backend.waitFor(() -> true);
		}
	}

	@Test
	public void nearbyShopsShowTenWithPictureLoadTenMoreAtTheEndAndKeepBadgesOnScrolledRows() throws Exception
	{
		WeShopAroundView view = openShops();
		ListView list = WeShopAroundView.getListView(view);
		// The first page holds ten shops.
		assertEquals(10, count(view));
		// Checks row texts: an address, business hours with and without a value, and the discount
		// badge.
		assertTrue(Backend.visibleTexts(WeShopAroundView.getActivity(view)).containsAll(java.util.Arrays.asList("1 Lake Rd", "营业时间: 9:00-21:00", "营业时间: 暂无", "折")));
		// Waits until the first row's picture has loaded.
		Backend.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.shop_avatar)).getDrawable() != null);
		scrollToEnd(list);
		// page 2 comes in off the UI thread; until the UI thread takes it the adapter holds the rows the list knows of
		for (long end = System.currentTimeMillis() + 30000; WeShopAroundView.getResult(view).pageInfo.page != 2 && System.currentTimeMillis() < end; )
			Thread.sleep(20);
		// The main looper is still not idled here, so the extra sleep lets the background load
		// finish while the UI thread has not yet applied it.
		Thread.sleep(200);
		assertEquals(list.getCount(), count(view));
		// Idling lets the UI thread apply page 2, which adds two shops to reach twelve.
		Backend.waitFor(() -> count(view) == 12);
		assertEquals("Dim Sum", name(view, 11));
		scrollToEnd(list);
		// Scrolling to the end again asks for nothing more: the list endpoint was hit only for
		// pages 1 and 2.
		assertEquals(2, (int) backend.hits.get("/weshop/shoploc/wslocList.aspx"));
		// Rows reused during scrolling must be rebound: each visible row's badge shows only when
		// its shop's discountType is 1, and its address is its own shop's.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			AroundShop shop = (AroundShop) list.getItemAtPosition(list.getFirstVisiblePosition() + i);
			assertEquals(shop.discountType == 1, list.getChildAt(i).findViewById(R.id.shop_discount).isShown());
			assertEquals(shop.address, ((TextView) list.getChildAt(i).findViewById(R.id.shop_address)).getText().toString());
		}
	}

	@Test
	public void aNextPageThatFailsShowsTheErrorAndIsAskedForAgainAfterOk() throws Exception
	{
		WeShopAroundView view = openShops();
		ListView list = WeShopAroundView.getListView(view);
		// Stopped before scrolling, so the next-page request fails.
		backend.stop();
		scrollToEnd(list);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals(home.getString(R.string.network_error), shadowOf(Backend.dialog()).getMessage().toString());
		// Restarted before OK is tapped so that the later retry reaches a live stub; the field is
		// reassigned so @After stops this instance.
		backend = Backend.start();
		Backend.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> !WeShopAroundView.isLoading(view)); // the button's listener runs from the main looper
		// Scrolling up and back to the end asks for page 2 again.
		list.scrollListBy(-list.getHeight() / 2);
		scrollToEnd(list);
		Backend.waitFor(() -> count(view) == 12);
	}

	@Test
	public void cityFilterShowsOnlyThatCitysShops() throws Exception
	{
		WeShopAroundView view = openShops();
		WeShopAroundView.getCityText(view).performClick();
		ListView cities = (ListView) WeShopAroundView.getCityPopup().getContentView();
		Backend.waitFor(() -> cities.getAdapter().getCount() == 2);
		synchronized (backend) // the stub answers nothing meanwhile: a city is picked while page 2 loads
		{
			scrollToEnd(WeShopAroundView.getListView(view));
			Backend.waitFor(() -> WeShopAroundView.isLoading(view));
			// The second city is picked while page 2 is still unanswered.
			cities.performItemClick(null, 1, 1);
		}
		// The pick made during the load does not filter: once the stub answers, the list holds
		// both unfiltered pages.
		Backend.waitFor(() -> count(view) == 12);
		// Picked again with nothing loading, the city now takes effect.
		cities.performItemClick(null, 1, 1);
		assertEquals(WeShopAroundView.getListView(view).getCount(), count(view)); // the list view is told of the clearing at once
		// Four shops belong to the picked city, the first being "Harbour Cafe".
		Backend.waitFor(() -> count(view) == 4);
		assertEquals("Ningbo", WeShopAroundView.getCityText(view).getText().toString());
		assertEquals("Harbour Cafe", name(view, 0));
		assertFalse(WeShopAroundView.getCityPopup().isShowing());
	}

	@Test
	public void keywordSearchFiltersAndClearingShowsAllAgain() throws Exception
	{
		WeShopAroundView view = openShops();
		WeShopAroundView.getSearchInput(view).performClick();
		WeShopAroundView.getSearchInput(view).setText("bar");
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The adapter and the list view must agree the moment a search is sent, before its answer
		// arrives.
		assertEquals(WeShopAroundView.getListView(view).getCount(), count(view));
		Backend.waitFor(() -> count(view) == 1);
		assertEquals("Noodle Bar", name(view, 0));
		// Emptying the field, with no search action, brings back the unfiltered first page of ten.
		WeShopAroundView.getSearchInput(view).setText("");
		assertEquals(WeShopAroundView.getListView(view).getCount(), count(view));
		Backend.waitFor(() -> count(view) == 10);
	}

	@Test
	public void shopDetailShowsInfoDialsAndItsActionLinkOpensAnotherShop() throws Exception
	{
		WeShopAroundView view = openShops();
		BaseActivity list = WeShopAroundView.getActivity(view);
		// Tapping the first row, "Tea House", starts the detail page.
		WeShopAroundView.getListView(view).performItemClick(null, 0, 0);
		Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		BaseActivity page = Backend.open(shadowOf(list).getNextStartedActivity());
		assertTrue(Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("Tea House", "折", "营业时间: 9:00-21:00", "1 Lake Rd", "0571-880001", "Green teas by the lake", "Cards accepted")));
		WeShopAroundDetailView detail = (WeShopAroundDetailView) page.contentLayout.getChildAt(0);
		WebView web = WeShopAroundDetailView.getDetailWebView(detail);
		// The detail text is loaded into the web view as a data URL rather than fetched.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("data:text/html"));

		// Tapping the phone starts the dialer with the number; it does not place a call.
		WeShopAroundDetailView.getPhoneText(detail).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-880001", dial.getDataString());

		// The web view's client takes over "action:" links itself instead of letting the page
		// navigate.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:Type=281&Param=2&Title=Book Nook"));
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// The link's Title ends up as the name of the AroundShop passed to the page it starts.
		assertEquals("Book Nook", ((AroundShop) shadowOf(page).getNextStartedActivity().getSerializableExtra("AroundShopDetail")).name);
	}

	@Test
	public void failedLoadShowsTheErrorDialog() throws Exception
	{
		// Stopped before the tap, so the list's first load fails; tapHomeEntry returns once the
		// error dialog shows.
		backend.stop();
		Backend.tapHomeEntry(home, "Nearby shops");
		assertEquals(home.getString(R.string.network_error), shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void refusedSearchShowsTheServerMessageOverAnEmptyList() throws Exception
	{
		WeShopAroundView view = openShops();
		// A one-character keyword, which the stub refuses with a message.
		WeShopAroundView.getSearchInput(view).setText("a");
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Please enter at least 2 characters to search", shadowOf(Backend.dialog()).getMessage().toString());
		// After the refusal the list shows no rows.
		assertEquals(0, WeShopAroundView.getListView(view).getChildCount());
	}
}
