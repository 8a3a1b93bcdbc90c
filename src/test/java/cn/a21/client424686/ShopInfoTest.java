/*
 * Robolectric tests that drive the user page, opened from the home page, against StubBackend. Each
 * test starts the backend and sets MyApplication's static user id, verify code and logged-in flag
 * before it runs, then stops the backend and signs out afterwards, so this static login state is
 * shared and must be reset between tests. openPage opens the page and returns it only once the
 * seeded shop name shows and the loading view is gone. tap finds a label by its exact text, climbs
 * to the nearest clickable ancestor, clicks it and returns the intent the page started. The tests
 * read the page's child views through WeShopUserInfoView's static getters and hand results back to
 * the page with receiveResult.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.OrderEndpoints;
import backend.StubBackend;
import cn.a21.client424686.view.WeShopUserInfoView;
import unnamed.ActionItem;
import unnamed.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user page (code 200008 from the home page): user and shops, pull-down header, order counts
 * and filtered orders, the links it opens, settings and logout, the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest
{
	/**
	 * Key into backend.hits: its count tells how many times the page fetched the user, e.g. 1
	 * after opening and 2 after a reload.
	 */
	private static final String USER_INFO = "/weshop/user/WsUserInfo.aspx";
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		// Kept in a field so the tests can read its hit counts and stopBackend can stop it.
		backend = Backend.start();
		// These are static, so they outlive a test; aRefusedLoadShowsTheErrorDialog calls signOut
		// first to open the page without them.
		MyApplication.userId = "1";
		MyApplication.verifyCode = "v1";
		MyApplication.loggedIn = true;
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		// Runs after every test, because the login fields set in startBackend are static and would
		// leak into the next test.
		MyApplication.signOut();
	}

	/** Opens "My page" from the home page and waits for the user's shop and order counts. */
	private BaseActivity openPage() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "My page"));
		// Both parts are needed: the shop name alone can show before the order counts arrive, so
		// the condition also waits for the loading view to be GONE.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Linen House") && WeShopUserInfoView.getLoadingView(view(page)).getVisibility() == View.GONE);
		return page;
	}

	private static WeShopUserInfoView view(BaseActivity page)
	{
		// The page's content layout holds the user view as its first child; anything else there
		// makes this cast throw ClassCastException.
		return (WeShopUserInfoView) page.contentLayout.getChildAt(0);
	}

	private static TextView find(View root, String text)
	{
		// Depth-first search: the first TextView whose whole text equals text wins, so a partial
		// match is not found.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		// Only a ViewGroup has children to search; any other view ends its branch, and null means
		// no view anywhere below root matched.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			TextView found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps text and returns the intent the page starts (for a result when forResult). */
	private static Intent tap(BaseActivity page, String text, boolean forResult) throws Exception
	{
		// drops what the page started before (the home page may start its own screens too)
		while (shadowOf(page).getNextStartedActivityForResult() != null || shadowOf(page).getNextStartedActivity() != null)
			;
		// The text must be on screen; otherwise find returns null and the next line throws
		// NullPointerException.
		View target = find(page.contentLayout, text);
		// The label itself is often not clickable, so the click goes to the nearest clickable
		// ancestor, such as its row.
		while (!target.isClickable())
			target = (View) target.getParent();
		target.performClick();
		// Screens started for a result are read from the for-result queue, so the test can later
		// hand the same intent back to receiveResult.
		if (forResult)
		{
			Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
			return shadowOf(page).getNextStartedActivityForResult().intent;
		}
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		return shadowOf(page).getNextStartedActivity();
	}

	private static int topMargin(WeShopUserInfoView view)
	{
		// The header's pull-down is shown through this top margin: hidden at rest, 0 when fully
		// pulled.
		return ((LinearLayout.LayoutParams) WeShopUserInfoView.getUserInfoContainer(view).getLayoutParams()).topMargin;
	}

	@Test
	public void theUserPageShowsUserAndShopAndItsHeaderPullsDownToReload() throws Exception
	{
		BaseActivity page = openPage();
		WeShopUserInfoView view = view(page);
		String texts = Backend.visibleTexts(page).toString();
		// The assertion message is the full list of shown texts, so a failure shows what the page
		// displayed instead.
		for (String shown : new String[] {"Anna", "Linen shirt", "Linen towel", "Shop coupons", "Favourites", "What you liked", "Shop news", "Catalogue", "My cart", "Try the linen shirt this week"})
			assertTrue(texts, texts.contains(shown));
		Backend.waitFor(() -> WeShopUserInfoView.getAvatarView(view).getDrawable() != null);
		// A negative margin keeps the 150 dp header above the top. For example, if dpToPx gives
		// 150, rest is -150.
		int rest = -DeviceUtil.dpToPx(page, 150);
		assertEquals(rest, topMargin(view));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		// The finger moves by -rest * 2, twice the header's height: with rest -150 it goes from y
		// 100 to 400. The margin is still expected to stop at exactly 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 - rest * 2, 0));
		assertEquals(0, topMargin(view));
		assertEquals(View.VISIBLE, WeShopUserInfoView.getHintView(view).getVisibility());
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100 - rest * 2, 0));
		// Releasing hides the hint; the next wait sees the margin return to rest and a second user
		// fetch.
		assertEquals(View.GONE, WeShopUserInfoView.getHintView(view).getVisibility());
		Backend.waitFor(() -> topMargin(view) == rest && backend.hits.get(USER_INFO) == 2);
	}

	@Test
	public void orderCountsShowAndAStatusOpensItsOrdersAndReturnRefreshesThem() throws Exception
	{
		BaseActivity page = openPage();
		WeShopUserInfoView view = view(page);
		// The first and fourth badges show the seeded counts, while the second is hidden rather
		// than showing a number.
		assertEquals("1", WeShopUserInfoView.getFirstBadge(view).getText().toString());
		assertEquals(View.GONE, WeShopUserInfoView.getSecondBadge(view).getVisibility());
		assertEquals("1", WeShopUserInfoView.getFourthBadge(view).getText().toString());
		Intent orders = tap(page, "Orders waiting for receipt", true);
		BaseActivity list = Backend.open(orders);
		// Only orders of the tapped status are listed: Tea Corner is shown, while Book Nook,
		// seeded under another status, is not.
		Backend.waitFor(() -> Backend.visibleTexts(list).contains("Tea Corner"));
		assertFalse(Backend.visibleTexts(list).contains("Book Nook"));
		// Puts a new order for user 1 straight into the backend's store. The test expects the
		// fourth badge to rise from 1 to 2, so this Filter value counts toward it.
		OrderEndpoints.orders().put(new JSONObject("{ID: 300, UserID: '1', Filter: 6, ShopName: 'Shop', StatusText: 'Sent', SellerUID: '7', Receiver: 'Anna', Items: [], Actions: []}"));
		// The screen is closed with RESULT_CANCELED, yet the page still refreshes its counts, so
		// the result code does not matter.
		shadowOf(page).receiveResult(orders, Activity.RESULT_CANCELED, null);
		Backend.waitFor(() -> "2".equals(WeShopUserInfoView.getFourthBadge(view).getText().toString()));
		assertEquals(View.GONE, WeShopUserInfoView.getLoadingView(view).getVisibility());
	}

	@Test
	public void theShopItsCategoryASectionTheChatAndTheFriendsFeedOpen() throws Exception
	{
		BaseActivity page = openPage();
		assertTrue(tap(page, "Linen House", false).hasExtra("ShopHomeIndex"));
		assertEquals(302, ((ActionItem) tap(page, "Catalogue", false).getSerializableExtra("ActionItem")).actionType);
		assertTrue(tap(page, "Shop news", false).hasExtra("ModulePage"));
		assertEquals(301, ((ActionItem) tap(page, "Favourites", false).getSerializableExtra("ActionItem")).actionType);
		// The shop avatar has no text for tap to find, so it is clicked by its id.
		page.contentLayout.findViewById(R.id.shop_avatar).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		ActionItem chat = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
		// Type and parameter are joined into one string so that a single assertion checks both.
		assertEquals("200009 &hpUid=2", chat.actionType + " " + chat.actionParam);
		assertTrue(tap(page, "Friends' news", true).hasExtra("FriendDynamicList"));
	}

	@Test
	public void comingBackFromTheFriendsFeedFetchesTheUserAgain() throws Exception
	{
		BaseActivity page = openPage();
		Intent feed = tap(page, "Friends' news", true);
		// Opening the feed does not fetch the user; only coming back from it does.
		assertEquals(1, (int) backend.hits.get(USER_INFO));
		shadowOf(page).receiveResult(feed, Activity.RESULT_CANCELED, null);
		Backend.waitFor(() -> backend.hits.get(USER_INFO) == 2);
	}

	@Test
	public void settingsOpensTheOptionListAndLoggingOutThereClosesThePage() throws Exception
	{
		BaseActivity page = openPage();
		Intent settings = tap(page, "Settings", true);
		assertEquals(OptionListActivity.class.getName(), settings.getComponent().getClassName());
		// The default passed is true, so a missing extra would fail the test as well.
		assertFalse(settings.getBooleanExtra("HideAccount", true));
		// Started screens are not run by Robolectric, so the options screen is built by hand from
		// the same intent.
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, settings).setup().get();
		ListView rows = Backend.list(options.contentLayout);
		// The position of the Log out row is not fixed, so every row is searched for that text.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (find(rows.getChildAt(i), "Log out") != null)
				rows.getChildAt(i).performClick();
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(options::isFinishing);
		// The options screen finishing does not close the page; only its result, delivered next,
		// does.
		assertFalse(page.isFinishing());
		shadowOf(page).receiveResult(settings, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
		assertTrue(page.isFinishing());
	}

	@Test
	public void aRefusedLoadShowsTheErrorDialog() throws Exception
	{
		MyApplication.signOut();
		// openPage is not used here, because it waits for the shop name, which a refused load
		// never shows.
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "My page"));
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog error = Backend.dialog();
		assertEquals("Please log in to see your page", shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> !error.isShowing());
		// Dismissing the error dialog leaves the page open.
		assertFalse(page.isFinishing());
	}
}
