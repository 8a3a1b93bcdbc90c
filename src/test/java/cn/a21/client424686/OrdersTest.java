/*
 * Exercises the my-orders list and an order's detail page against the StubBackend, whose
 * OrderEndpoints hold the order records. Setup signs user "1" in through the static MyApplication
 * fields and teardown signs out, because those statics outlive each test. The list is reached
 * either by the home entry or, for status filters, by running MyOrderTask, which starts it for a
 * result. Paging, button actions and refusals are checked through visible texts, started intents,
 * counted dialogs and the stub's request counts.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.OrderEndpoints;
import backend.StubBackend;
import unnamed.ActionItem;
import unnamed.MyOrderTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders and an order's detail, opened from the home page's "My orders" entry, against the
 * stub backend; user "1" (anna) is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest
{
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		MyApplication.userId = "1";
		MyApplication.loggedIn = true;
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		MyApplication.signOut();
	}

	private Intent tapMyOrders() throws Exception
	{
		return Backend.tapHomeEntry(Backend.startMain(), "My orders");
	}

	/** Opens the orders as a status filter of the user page does: MyOrderTask for result. */
	private BaseActivity filtered(String param) throws Exception
	{
		main home = Backend.startMain();
		ActionItem item = new ActionItem();
		item.actionType = 232;
		item.actionParam = param;
		// MyOrderTask with action type 232 and the filter param starts the orders list for a
		// result; that recorded intent is what gets opened.
		new MyOrderTask(home, item, 1, null, null, null).execute();
		Backend.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		return Backend.open(shadowOf(home).getNextStartedActivityForResult().intent);
	}

	/**
	 * Depth-first search for the first shown TextView whose text matches exactly; it returns null
	 * when none is found, which waitFor loops treat as "not yet".
	 */
	private static TextView find(View root, String text)
	{
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown())
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void addOrders(int count) throws Exception
	{
		// Adds count orders with IDs from 200 upward, each for user 1 with one tea item, so the
		// list runs past its first page.
		for (int i = 0; i < count; i++)
			OrderEndpoints.orders().put(new JSONObject("{ID: " + (200 + i) + ", UserID: '1', Filter: 4, ShopName: 'Shop " + i + "', StatusText: 'Paid', SellerUID: '7', Receiver: 'Anna',"
					+ " Items: [{ItemID: '11', Title: 'Green tea', ImageUrl: '/img/tea.png', Price: 1, Quantity: 1}], Actions: []}"));
	}

	@Test
	public void myOrdersListsTheUsersOrdersNewestFirst() throws Exception
	{
		BaseActivity page = Backend.open(tapMyOrders());
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Tea Corner"));
		String texts = Backend.visibleTexts(page).toString();
		// Positions in the joined text prove the order: Book Nook must appear before Tea Corner.
		assertTrue(texts, texts.indexOf("Book Nook") < texts.indexOf("Tea Corner"));
		assertTrue(texts, texts.contains("Shipped, Green tea, 1 items, 25.00, Details, Buy again"));
		assertFalse(texts, texts.contains("No orders here"));
	}

	@Test
	public void aStatusFilterShowsItsOrdersUnderItsHint() throws Exception
	{
		// FilterType=6 shows its hint and only the orders that match it.
		BaseActivity page = filtered("FilterType=6");
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Tea Corner"));
		assertTrue(Backend.visibleTexts(page).contains("Orders waiting for receipt"));
		assertFalse(Backend.visibleTexts(page).contains("Book Nook"));
	}

	@Test
	public void aFilterWithNoOrdersShowsTheEmptyHintAndAWayHome() throws Exception
	{
		// FilterType=8 has no orders, so the list shows its empty hint and a Go shopping link that
		// goes home with the clear-top flags.
		BaseActivity page = filtered("FilterType=8");
		assertTrue(Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("Returned orders", "No orders here")));
		find(page.contentLayout, "Go shopping").performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	private static ListView scrollToEnd(BaseActivity page) throws Exception
	{
		ListView list = Backend.list(page.contentLayout);
		Backend.waitFor(() -> list.getAdapter() != null);
		// Selecting the second-to-last item counts as reaching the end and starts loading the next
		// page.
		list.setSelection(list.getAdapter().getCount() - 2);
		return list;
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception
	{
		// With 25 extra orders the first load and the scroll load make exactly two list requests,
		// and the adapter grows to 28 items.
		addOrders(25);
		BaseActivity page = Backend.open(tapMyOrders());
		ListView list = scrollToEnd(page);
		Backend.waitFor(() -> list.getAdapter().getCount() == 28);
		assertEquals(2, (int) backend.hits.get("/weshop/order/WsOrderList.aspx"));
	}

	private static long alertsAfterSettling() throws Exception
	{
		// Idles the main looper ten times with 50 ms sleeps so late callbacks land, then counts
		// the alert dialogs shown so far, leaving progress dialogs out.
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(50);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)).count();
	}

	@Test
	public void aFailedNextPageShowsItsMessageOnceAndIsAskedAgainOnlyAfterOk() throws Exception
	{
		addOrders(25);
		Intent intent = tapMyOrders();
		// The intent is taken while the stub is reachable, so only the list's own loads go to the
		// refusing port.
		Backend.pointAt("http://127.0.0.1:1");
		BaseActivity page = Backend.open(intent);
		scrollToEnd(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertTrue(shadowOf(Backend.dialog()).getMessage().toString().contains("refused"));
		// Only one alert: further end-of-list scrolls while the error shows must not ask again.
		assertEquals(1, alertsAfterSettling());
		Backend.pointAt(backend.baseUrl());
		// The hit counts trace the steps: the first page is hit 1, the refused port adds none, and
		// the empty user ID makes the stub refuse with its login message at hit 2; after OK with
		// user 1 back, hit 3 loads the page and the count reaches 28.
		MyApplication.userId = "";
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		scrollToEnd(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Please log in to see your orders", shadowOf(Backend.dialog()).getMessage().toString());
		// After the refusal the loading text must be gone from the list.
		assertFalse(Backend.visibleTexts(page).contains(page.getString(R.string.loading)));
		assertEquals(2, alertsAfterSettling());
		assertEquals(2, (int) backend.hits.get("/weshop/order/WsOrderList.aspx"));
		MyApplication.userId = "1";
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ListView list = scrollToEnd(page);
		Backend.waitFor(() -> list.getAdapter().getCount() == 28);
		assertEquals(3, (int) backend.hits.get("/weshop/order/WsOrderList.aspx"));
	}

	@Test
	public void myOrdersWhenRefusedShowsTheMessage() throws Exception
	{
		MyApplication.userId = "";
		// With an empty user ID, the refusal dialog appears straight from the tap, before any page
		// is opened.
		tapMyOrders();
		assertEquals("Please log in to see your orders", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void theSecondButtonAsksFirstThenRunsItsAction() throws Exception
	{
		BaseActivity page = Backend.open(tapMyOrders());
		Backend.waitFor(() -> find(page.contentLayout, "Buy again") != null);
		// Buy again asks first and starts nothing until the positive button; the cart intent then
		// carries ShopCartListInfo and an action param built from the item and order IDs.
		find(page.contentLayout, "Buy again").performClick();
		AlertDialog ask = Backend.dialog();
		assertEquals("Buy again: are you sure?", shadowOf(ask).getMessage().toString());
		assertTrue(shadowOf(page).peekNextStartedActivity() == null);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent cart = shadowOf(page).getNextStartedActivity();
		assertTrue(cart.hasExtra("ShopCartListInfo"));
		assertEquals("a=1&itemid=11&OID=101", ((ActionItem) cart.getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void theFirstButtonRunsItsActionAtOnce() throws Exception
	{
		BaseActivity page = Backend.open(tapMyOrders());
		Backend.waitFor(() -> find(page.contentLayout, "Details") != null);
		// Details starts its activity with no confirmation.
		find(page.contentLayout, "Details").performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("OrderDetailInfo"));
	}

	private BaseActivity openDetail() throws Exception
	{
		BaseActivity list = Backend.open(tapMyOrders());
		Backend.waitFor(() -> find(list.contentLayout, "Tea Corner") != null);
		((View) find(list.contentLayout, "Tea Corner").getParent().getParent()).performClick();
		Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		BaseActivity page = Backend.open(shadowOf(list).getNextStartedActivity());
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Green tea"));
		return page;
	}

	@Test
	public void anOrdersDetailShowsGoodsAmountsAddressAndStatus() throws Exception
	{
		BaseActivity page = openDetail();
		assertTrue(Backend.visibleTexts(page).toString(), Backend.visibleTexts(page).containsAll(java.util.Arrays.asList(
				"Tea Corner", "Green tea", "250 g", "12.50", "Qty: 2", "Shipped", "Total 25.00", "Anna, 1 Garden Road", "Order 101", "Details", "Buy again")));
	}

	@Test
	public void theDetailReloadsWhenAScreenItOpenedReportsAChange() throws Exception
	{
		BaseActivity page = openDetail();
		OrderEndpoints.orders().getJSONObject(0).put("StatusText", "In dispute");
		// Two results arrive, but the detail ends with two requests in all, the first load and one
		// reload, so only one of them reloads it, and the changed status then shows.
		page.onActivityResult(60234, 1, null);
		page.onActivityResult(60234, 60235, null);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("In dispute"));
		assertEquals(2, (int) backend.hits.get("/weshop/order/WsOrderDetail.aspx"));
	}
}
