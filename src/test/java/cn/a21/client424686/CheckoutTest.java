/*
 * Drives checkout through the app's screens: each test ticks cart rows, taps the cart's checkout
 * button and opens the page that button starts, then reads the page's views or the orders and cart
 * held by OrderEndpoints and CartEndpoints. The checkout helper is the one entry point, and most
 * other helpers read the page it returns. A fresh backend is started before each test and stopped
 * after it, and MyApplication.userId is cleared there too, so a test that changes the user affects
 * only itself. Expected totals are the per-shop goods amounts plus any express freight, less any
 * chosen coupon.
 */
package cn.a21.client424686;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.CartEndpoints;
import backend.OrderEndpoints;
import backend.StubBackend;
import cn.a21.client424686.view.WeShopCartView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout, opened by the cart's checkout button for the ticked items, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest
{
	/**
	 * Started again for every test, so orders and carts changed by one test are not seen by the
	 * next.
	 */
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		// Clears the user set by tests such as the no-address one before the backend goes down.
		MyApplication.userId = "";
		backend.stop();
	}

	/** From the home page's Cart entry: ticks the items titled, taps checkout and opens what it starts. */
	private BaseActivity checkout(String... titles) throws Exception
	{
		// The cart is reached from the home page's Cart entry, and it counts as loaded once the
		// "Tea Corner" shop heading is visible.
		BaseActivity cart = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Cart"));
		Backend.waitFor(() -> Backend.visibleTexts(cart).contains("Tea Corner"));
		for (String title : titles)
			row(cart, title).findViewById(R.id.cart_item_select).performClick();
		cart.findViewById(R.id.cart_submit).performClick();
		ShadowActivity.IntentForResult started = shadowOf(cart).getNextStartedActivityForResult();
		// The first activity the cart started for a result must be the checkout request.
		assertEquals(WeShopCartView.CHECKOUT_REQUEST, started.requestCode);
		// Drains whatever else the cart started for a result, so none of it stays queued behind
		// the checkout intent.
		while (shadowOf(cart).getNextStartedActivityForResult() != null)
			;
		BaseActivity page = Backend.open(started.intent);
		// The page is ready once it shows a total or raises a dialog, whichever comes first.
		Backend.waitFor(() -> total(page).length() > 0 || Backend.dialog() != null);
		return page;
	}

	/**
	 * Returns the first shown list row whose subtree holds a TextView with exactly this text; rows
	 * scrolled out of the ListView are not children and cannot match.
	 */
	private static View row(BaseActivity page, String text) throws Exception
	{
		// This condition is true at once, so the wait ends at its first check before the list is
		// read.
		Backend.waitFor(() -> true);
		ListView list = Backend.list(page.contentLayout);
		for (int i = 0; i < list.getChildCount(); i++)
			if (has(list.getChildAt(i), text))
				return list.getChildAt(i);
		// An AssertionError, rather than null, makes a missing row fail the test and name the
		// text.
		throw new AssertionError("no row " + text);
	}

	/**
	 * Walks the view tree depth-first and needs an exact match, so "Linen" does not match "Linen
	 * shirt".
	 */
	private static boolean has(View view, String text)
	{
		if (view instanceof TextView)
			return text.contentEquals(((TextView) view).getText());
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (has(((android.view.ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/**
	 * The returned text includes its label, so callers compare against strings such as "Total
	 * ¥83.75".
	 */
	private static String total(BaseActivity page)
	{
		return ((TextView) page.findViewById(R.id.order_cart_total)).getText().toString();
	}

	/** Chooses the coupon at index in the shop's picker; returns the label the picker offers it under. */
	private static String chooseCoupon(BaseActivity page, String shop, int index) throws Exception
	{
		// The picker opens from the row labelled "Coupons of" plus the shop name, and it shows up
		// as Backend.dialog().
		row(page, "Coupons of " + shop).findViewById(R.id.order_cart_coupon_row).performClick();
		ListView offers = Backend.dialog().getListView();
		// The label is built from the adapter with no recycled view and read before the click, so
		// it is the text offered at that index.
		String label = ((TextView) offers.getAdapter().getView(index, null, offers)).getText().toString();
		shadowOf(Backend.dialog()).clickOnItem(index);
		Backend.waitFor(() -> true);
		return label;
	}

	private static String message() throws Exception
	{
		// Waits until some dialog is up, then returns its message as a String, which is "null" if
		// the dialog has none.
		Backend.waitFor(() -> Backend.dialog() != null);
		return String.valueOf(shadowOf(Backend.dialog()).getMessage());
	}

	private static JSONObject lastOrder() throws Exception
	{
		// The newest order is the last element, and an empty order list makes getJSONObject(-1)
		// throw a JSONException.
		JSONArray orders = OrderEndpoints.orders();
		return orders.getJSONObject(orders.length() - 1);
	}

	@Test
	public void tickedItemsShowPerShopWithGoodsFreightAndTotal() throws Exception
	{
		BaseActivity page = checkout("Linen shirt", "Green tea");
		java.util.List<String> texts = Backend.visibleTexts(page);
		// Linen House shows ¥51.00 with Express 8.00, and Tea Corner shows ¥24.75 with free
		// shipping.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Linen House", "¥51.00", "Linen shirt", "2 pcs  ", "Tea Corner", "¥24.75", "Green tea",
				"Express 8.00", "Freight: free shipping", "Deliver to: Anna Li  13800000001", "1 Lake Road")));
		// The scarf sits in the same shop as the shirt but was not ticked, so it must not reach
		// checkout.
		assertFalse(texts.contains("Linen scarf"));
		// 51.00 + 8.00 + 24.75 = 83.75.
		assertEquals("Total ¥83.75", total(page));
	}

	@Test
	public void anotherReceiverRecomputesTheFreight() throws Exception
	{
		BaseActivity page = checkout("Linen shirt");
		page.findViewById(R.id.order_cart_receiver).performClick();
		// Tapping the receiver starts the address list for a result, and the test waits until that
		// start is queued.
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent list = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
		BaseActivity addresses = Backend.open(list);
		// The list counts as loaded once the second receiver's name is visible.
		Backend.waitFor(() -> Backend.visibleTexts(addresses).contains("Ben Wu"));
		ReceiverInfo info = (ReceiverInfo) list.getSerializableExtra("ReceiverInfo");
		// The second address from the ReceiverInfo extra is handed back as the page's result, as
		// if it had been picked in the list.
		shadowOf(page).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", (java.io.Serializable) info.addresses.get(1)));
		// The shirt alone with the new receiver's Express 15.00 gives 51.00 + 15.00 = 66.00.
		Backend.waitFor(() -> total(page).equals("Total ¥66.00"));
		assertTrue(Backend.visibleTexts(page).contains("Deliver to: Ben Wu  13900000002"));
		assertTrue(Backend.visibleTexts(page).contains("Express 15.00"));
	}

	@Test
	public void withoutAnAddressTheHintShowsAndSubmitIsRefused() throws Exception
	{
		// Set before checkout so that the page loads this user's receivers, of which the test
		// expects none.
		MyApplication.userId = "3";
		BaseActivity page = checkout("Green tea");
		assertTrue(Backend.visibleTexts(page).contains(page.getString(R.string.order_cart_no_receiver_hint)));
		page.findViewById(R.id.order_cart_submit).performClick();
		// A submit without a receiver is refused in a dialog, and the dialog must be dismissed
		// before the receiver row is tapped.
		assertEquals("请填写收货地址！", message());
		Backend.dialog().dismiss();
		page.findViewById(R.id.order_cart_receiver).performClick();
		// With no address yet, the receiver row starts the add-address screen with IsFirst set,
		// instead of the address list.
		Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		assertTrue(add.getBooleanExtra("IsFirst", false));
		// The refused submit left all three cart items of user "3" in place.
		assertEquals(3, CartEndpoints.items(null, "3").length());
	}

	@Test
	public void aCouponTakesItsAmountOffTheTotal() throws Exception
	{
		BaseActivity page = checkout("Linen shirt", "Linen scarf");
		// The shirt and the scarf together come to 71.00 before any coupon.
		assertEquals("Total ¥71.00", total(page));
		// Index 1 of the Linen House picker is the "over 50" coupon, which applies because 71.00
		// exceeds 50.
		assertEquals("Orders over 50: 5 off", chooseCoupon(page, "Linen House", 1));
		// 71.00 less the coupon's 5 gives 66.00, and the row then shows "5 off".
		assertEquals("Total ¥66.00", total(page));
		assertTrue(Backend.visibleTexts(page).contains("5 off"));
	}

	@Test
	public void theNoteGoesToTheSellerWithTheOrder() throws Exception
	{
		BaseActivity page = checkout("Linen scarf");
		((EditText) row(page, "Linen House").findViewById(R.id.order_cart_note)).setText("Gift wrap, please");
		page.findViewById(R.id.order_cart_submit).performClick();
		// The submit is done once the page has started its next activity.
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		assertEquals("Gift wrap, please", lastOrder().getString("Note"));
	}

	@Test
	@Config(qualifiers = "h700dp") // the list shows three rows: half a screen down, the first note row shows the second's
	public void eachShopKeepsItsOwnNoteWhenTheListScrolls() throws Exception
	{
		BaseActivity page = checkout("Linen shirt", "Green tea");
		((EditText) row(page, "Linen House").findViewById(R.id.order_cart_note)).setText("Gift wrap, please");
		ListView list = Backend.list(page.contentLayout);
		// Scrolling half the list height brings the Tea Corner row into view, in a view the list
		// may have reused.
		list.scrollListBy(list.getHeight() / 2);
		EditText note = (EditText) row(page, "Tea Corner").findViewById(R.id.order_cart_note);
		assertEquals("", note.getText().toString());
		note.setText("Loose leaf");
		page.findViewById(R.id.order_cart_submit).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		// Tea Corner's order is the newest, so Linen House's order is the one before it.
		assertEquals("Loose leaf", lastOrder().getString("Note"));
		assertEquals("Gift wrap, please", OrderEndpoints.orders().getJSONObject(OrderEndpoints.orders().length() - 2).getString("Note"));
	}

	@Test
	public void submitMakesTheOrderEmptiesTheCartAndOpensPay() throws Exception
	{
		BaseActivity page = checkout("Linen shirt", "Green tea");
		// Counted before the submit, so the two new orders, one per shop, can be checked.
		int before = OrderEndpoints.orders().length();
		page.findViewById(R.id.order_cart_submit).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(WeShopPayActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(before + 2, OrderEndpoints.orders().length());
		// The TIDs extra lists the two new order IDs in order, joined by a comma; if the last ID
		// is 7, it must be "6,7".
		assertEquals(lastOrder().getInt("ID") - 1 + "," + lastOrder().getInt("ID"), pay.intent.getStringExtra("TIDs"));
		// The Tea Corner order is the last one created.
		assertEquals("Green tea", lastOrder().getJSONArray("Items").getJSONObject(0).getString("Title"));
		// The checkout page also sets this result code for the cart that started it.
		assertEquals(10009, shadowOf(page).getResultCode());
		JSONArray cart = CartEndpoints.items(null, "");
		// Only the unticked scarf is left in the cart after the submit.
		assertEquals(1, cart.length());
		assertEquals("Linen scarf", cart.getJSONObject(0).getString("Title"));
		WeShopPayActivity screen = org.robolectric.Robolectric.buildActivity(WeShopPayActivity.class, pay.intent).setup().get();
		// The pay screen built from the same intent lists one pay item per order, 2 here.
		assertEquals(2, screen.payItems.size());
	}

	@Test
	public void nothingToPayOpensTheDonePage() throws Exception
	{
		BaseActivity page = checkout("Green tea");
		// The Tea Corner voucher of 30 is larger than the ¥24.75 of goods, and the freight is
		// free.
		assertEquals("Voucher of 30", chooseCoupon(page, "Tea Corner", 1));
		// The total stops at 0.00 rather than going below zero.
		assertEquals("Total ¥0.00", total(page));
		page.findViewById(R.id.order_cart_submit).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent done = shadowOf(page).getNextStartedActivityForResult().intent;
		// With nothing to pay, the page skips the pay screen and opens the finish page with
		// "buyok" set, and the order is already marked Paid.
		assertEquals(ActionDispatcher.FINISH_PAGE, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
		assertTrue(done.getBooleanExtra("buyok", false));
		assertEquals("Paid", lastOrder().getString("StatusText"));
	}

	@Test
	public void aRefusedSubmitShowsItsMessage() throws Exception
	{
		BaseActivity page = checkout("Green tea");
		// Changes the cart behind the open page, so the submit names items the backend no longer
		// holds.
		CartEndpoints.items(null, "").remove(2);
		page.findViewById(R.id.order_cart_submit).performClick();
		assertEquals("Some of these items are no longer in your cart", message());
		// After the refusal the page has started nothing.
		assertEquals(null, shadowOf(page).peekNextStartedActivityForResult());
	}
}
