/*
 * Tests the buy-now confirmation page, opened from a home entry, against a stub backend, with user
 * "1" signed in through MyApplication's static fields. Helpers open the page, read texts by id,
 * find the MyRange stepper inside the quantity dialog and tick a coupon row. The tests check the
 * stepper's bounds, that the backend reprices the total after a quantity or coupon change, a
 * coupon refused as too large for the order, that placing the order opens the pay screen for the
 * order the stub recorded, and the message shown when signed out.
 */
package cn.a21.client424686;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.a21.client424686.component.MyRange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy now: the home entry "Buy a linen shirt" (code 231, ItemID=11, stock 3, 25.50) opens the
 * confirmation; user "1" (anna, coupon "5 off shirts" over 50) is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest
{
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		// Sign-in is static state shared across tests, so @After must undo it.
		MyApplication.userId = "1";
		MyApplication.loggedIn = true;
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		// Signing out resets the static sign-in so later tests start signed out.
		MyApplication.signOut();
	}

	private BaseActivity openConfirmation() throws Exception
	{
		// Each call builds a fresh home page and taps its entry before building the confirmation
		// from the intent.
		return Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Buy a linen shirt"));
	}

	private static String text(BaseActivity page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static <T extends View> T find(View root, Class<T> type)
	{
		// Depth-first, checking root before its children; returns the first match or null.
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps the quantity, sets the stepper's field to value and taps OK. */
	private static MyRange pickQuantity(BaseActivity page, String value) throws Exception
	{
		page.findViewById(R.id.ws_submit_quantity).performClick();
		// Tapping the quantity shows a dialog, which is the latest one, and the stepper sits in
		// its window.
		Dialog dialog = ShadowDialog.getLatestDialog();
		MyRange range = find(dialog.getWindow().getDecorView(), MyRange.class);
		// With null the dialog is left open for the caller to drive.
		if (value != null)
		{
			// The stepper's parent's child 1 is tapped as OK; the cancel test taps child 2.
			MyRange.getEditText(range).setText(value);
			((ViewGroup) range.getParent()).getChildAt(1).performClick();
		}
		return range;
	}

	private static void pickCoupon(BaseActivity page, int position)
	{
		ListView coupons = (ListView) page.findViewById(R.id.ws_submit_coupons);
		// The position doubles as the item id.
		coupons.performItemClick(null, position, position);
	}

	@Test
	public void theConfirmationShowsPriceQuantityDiscountAndTotal() throws Exception
	{
		BaseActivity page = openConfirmation();
		assertEquals("Linen shirt  ¥25.50", text(page, R.id.ws_submit_price));
		assertEquals("Quantity: 1", text(page, R.id.ws_submit_quantity));
		assertEquals("Discount  -¥0.00", text(page, R.id.ws_submit_discount));
		// One shirt and no coupon: 1 × 25.50 = 25.50.
		assertEquals("¥25.50", text(page, R.id.ws_submit_total));
		assertTrue(Backend.visibleTexts(page).toString(), Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("No coupon", "Orders over 50: 5 off")));
	}

	@Test
	public void theStepperStaysInRangeAndTheBackendRepricesTheTotal() throws Exception
	{
		BaseActivity page = openConfirmation();
		MyRange range = pickQuantity(page, null);
		View minus = range.getChildAt(0), plus = range.getChildAt(2);
		// At 1 minus stays at 1, the lower bound.
		minus.performClick();
		assertEquals(1, range.getValue());
		// Four taps from 1 stop at 3, the stock.
		for (int i = 0; i < 4; i++)
			plus.performClick();
		assertEquals(3, range.getValue());
		minus.performClick();
		// A typed value above the stock is cut back to 3.
		MyRange.getEditText(range).setText("9");
		assertEquals("3", MyRange.getEditText(range).getText().toString());
		MyRange.getEditText(range).setText("123456789012"); // pasted: cut to five digits, then to the stock
		assertEquals("3", MyRange.getEditText(range).getText().toString());
		MyRange.getEditText(range).setText("2");
		((ViewGroup) range.getParent()).getChildAt(1).performClick();
		assertEquals("Quantity: 2", text(page, R.id.ws_submit_quantity));
		// The backend's repriced total: 2 × 25.50 = 51.00.
		Backend.waitFor(() -> text(page, R.id.ws_submit_total).equals("¥51.00"));
		// The page's first request is one hit, so this counts exactly one reprice.
		assertEquals(1, (int) backend.hits.get("/weshop/order/WsOrderConfirm.aspx") - 1);
	}

	@Test
	public void cancellingTheStepperKeepsTheQuantityAndAsksNothing() throws Exception
	{
		BaseActivity page = openConfirmation();
		MyRange range = pickQuantity(page, null);
		MyRange.getEditText(range).setText("3");
		((ViewGroup) range.getParent()).getChildAt(2).performClick();
		Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Cancel keeps the quantity and sends no reprice: the only hit is the opening one.
		assertEquals("Quantity: 1", text(page, R.id.ws_submit_quantity));
		assertEquals(1, (int) backend.hits.get("/weshop/order/WsOrderConfirm.aspx"));
	}

	@Test
	public void pickingACouponTakesItsDiscountOffTheTotal() throws Exception
	{
		BaseActivity page = openConfirmation();
		// Two shirts make 51.00, over the coupon's 50 threshold.
		pickQuantity(page, "2");
		Backend.waitFor(() -> text(page, R.id.ws_submit_total).equals("¥51.00"));
		pickCoupon(page, 1);
		// 51.00 − 5.00 = 46.00.
		Backend.waitFor(() -> text(page, R.id.ws_submit_total).equals("¥46.00"));
		assertEquals("5 off shirts  -¥5.00", text(page, R.id.ws_submit_discount));
	}

	@Test
	public void aCouponTheOrderIsTooSmallForShowsTheErrorAndKeepsTheTotal() throws Exception
	{
		BaseActivity page = openConfirmation();
		// One shirt, 25.50, is below the coupon's threshold of 50.
		pickCoupon(page, 1);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("This coupon needs an order over 50", shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> Backend.dialog() == null);
		assertEquals("¥25.50", text(page, R.id.ws_submit_total));
	}

	@Test
	public void placingTheOrderOpensThePayScreenForTheOrderMade() throws Exception
	{
		BaseActivity page = openConfirmation();
		pickQuantity(page, "3");
		// 3 × 25.50 = 76.50.
		Backend.waitFor(() -> text(page, R.id.ws_submit_total).equals("¥76.50"));
		// Robolectric lists plain starts there too: the confirmation's own start is taken off, so
		// the wait below is for the submit's start, not a page opened before it.
		shadowOf(page).getNextStartedActivityForResult();
		page.findViewById(R.id.ws_submit_button).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// The last order the stub recorded is the one the submit made.
		JSONObject order = OrderEndpoints.orders().getJSONObject(OrderEndpoints.orders().length() - 1);
		assertEquals(order.getInt("ID"), pay.getLongExtra("TID", 0));
		assertEquals("1", order.getString("UserID"));
		assertEquals(3, order.getJSONArray("Items").getJSONObject(0).getInt("Quantity"));
	}

	@Test
	public void signedOutTheBuyActionShowsTheLoginMessage() throws Exception
	{
		// Signed out before the home page is built, so tapping the entry shows the login message
		// instead of a page.
		MyApplication.signOut();
		Backend.tapHomeEntry(Backend.startMain(), "Buy a linen shirt");
		assertEquals("Please log in to buy", shadowOf(Backend.dialog()).getMessage().toString());
	}
}
