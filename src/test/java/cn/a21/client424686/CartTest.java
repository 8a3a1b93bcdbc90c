/*
 * Tests the shopping cart page against a stub backend, with the screen made 1000dp high by @Config
 * so the whole cart fits unless a test changes the qualifiers. Each test builds the home page
 * itself and taps its Cart entry; openCart builds the cart page from the started intent and waits
 * for a shop name. Helpers find rows among the list's on-screen children by exact text and change
 * a row's quantity through its dialog. The tests cover grouping and prices, ticking and totals,
 * quantities kept by the server, edit-mode deletion, error dialogs, subtitles on reused rows, and
 * checkout.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import cn.a21.client424686.view.WeShopCartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping cart, opened from the home page's "Cart" entry, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CartTest
{
	private StubBackend backend;
	private main home;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		home = Robolectric.buildActivity(main.class).setup().get();
		// The home page has loaded its entries once "Cart" shows.
		Backend.waitFor(() -> Backend.visibleTexts(home).contains("Cart"));
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	/** Taps the home page's Cart entry and waits for what it opens or shows. */
	private Intent tapCart() throws Exception
	{
		// Row i is matched against text i + 1 of the whole home page, so this needs exactly one
		// visible text ahead of the list and one text per row.
		ListView entries = findList(home.contentLayout);
		for (int i = 0; i < entries.getChildCount(); i++)
			if (Backend.visibleTexts(home).get(i + 1).equals("Cart"))
				entries.getChildAt(i).performClick();
		// Either a page was started or an error dialog showed; in the latter case no intent has
		// been started and null comes back.
		Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || Backend.dialog() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	private static ListView findList(View root)
	{
		// Depth-first; returns the first ListView found, or null.
		if (root instanceof ListView)
			return (ListView) root;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
			{
				ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private BaseActivity openCart() throws Exception
	{
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, tapCart()).setup().get();
		// "Tea Corner" is a shop header, so its text means the cart has loaded.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Tea Corner"));
		return page;
	}

	private static WeShopCartView cart(BaseActivity page)
	{
		return (WeShopCartView) page.contentLayout.getChildAt(0);
	}

	/** The list row showing text (an item title or a shop name). */
	private static View row(BaseActivity page, String text) throws Exception
	{
		// One idle lets pending list updates be laid out first; only rows on screen are searched,
		// and a missing row throws AssertionError.
		Backend.waitFor(() -> true);
		ListView list = WeShopCartView.getListView(cart(page));
		for (int i = 0; i < list.getChildCount(); i++)
			if (rowHas(list.getChildAt(i), text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	private static boolean rowHas(View view, String text)
	{
		// A TextView matches only on its whole text; containers are searched child by child.
		if (view instanceof TextView)
			return text.contentEquals(((TextView) view).getText());
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (rowHas(((android.view.ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	private static String total(BaseActivity page)
	{
		return WeShopCartView.getTotalText(cart(page)).getText().toString();
	}

	/** Touches and taps a row's quantity, types quantity in the dialog and confirms. */
	private static void setQuantity(BaseActivity page, String title, String quantity) throws Exception
	{
		View field = row(page, title).findViewById(R.id.cart_item_quantity);
		// A touch-down at 0,0 is dispatched before the click, so the field gets a touch as well as
		// the tap.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		field.performClick();
		// The quantity dialog is the last alert showing, and its view is an EditText.
		AlertDialog dialog = Backend.dialog();
		((EditText) shadowOf(dialog).getView()).setText(quantity);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void cartShowsItemsGroupedByShopWithPrices() throws Exception
	{
		BaseActivity page = openCart();
		// List.toString joins texts with ", ", so each contains check also fixes the order of a
		// row's texts.
		String shown = Backend.visibleTexts(page).toString();
		assertTrue(shown, shown.contains("Linen House, Linen shirt, Ships in 2 days, White, M  25.50, 2, Delete, Linen scarf"));
		assertTrue(shown, shown.contains("Tea Corner, Green tea, 100 g  8.25, 3"));
		// Nothing is ticked at first, so the total is zero.
		assertEquals("0.00", total(page));
	}

	@Test
	public void tickingItemsAndShopsAndChangingQuantityMoveTheTotalAndTheServerKeepsIt() throws Exception
	{
		BaseActivity page = openCart();
		row(page, "Linen shirt").findViewById(R.id.cart_item_select).performClick();
		// Two shirts at 25.50 = 51.00.
		assertEquals("51.00", total(page));
		row(page, "Tea Corner").findViewById(R.id.cart_header_check).performClick();
		// Tea Corner adds 3 × 8.25 = 24.75, so 75.75.
		assertEquals("75.75", total(page));
		setQuantity(page, "Linen shirt", "4");
		// Four shirts make 102.00, plus 24.75 = 126.75, once the change is applied.
		Backend.waitFor(() -> total(page).equals("126.75"));

		// The reload clears the ticks, but the server has kept quantity 4.
		WeShopCartView.reloadCart(cart(page));
		Backend.waitFor(() -> total(page).equals("0.00"));
		assertEquals("4", ((TextView) row(page, "Linen shirt").findViewById(R.id.cart_item_quantity)).getText().toString());
	}

	@Test
	public void editModeRemovesTheTickedItemsUntilTheCartIsEmpty() throws Exception
	{
		BaseActivity page = openCart();
		page.findViewById(R.id.cart_edit).performClick();
		// Edit mode turns the submit button into Delete.
		assertEquals("Delete", ((TextView) page.findViewById(R.id.cart_submit)).getText().toString());
		row(page, "Linen scarf").findViewById(R.id.cart_item_select).performClick();
		page.findViewById(R.id.cart_submit).performClick();
		Backend.waitFor(() -> !Backend.visibleTexts(page).contains("Linen scarf"));
		assertTrue(Backend.visibleTexts(page).contains("Linen shirt"));

		// Ticking both shop headers ticks every remaining item, so deleting them empties the cart.
		row(page, "Linen House").findViewById(R.id.cart_header_check).performClick();
		row(page, "Tea Corner").findViewById(R.id.cart_header_check).performClick();
		page.findViewById(R.id.cart_submit).performClick();
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(page.getString(R.string.cart_empty)));
		assertFalse(Backend.visibleTexts(page).contains("Tea Corner"));
	}

	@Test
	public void failedLoadShowsTheErrorDialog() throws Exception
	{
		// Stopped before the tap, so the cart's first load fails with the no-data message.
		backend.stop();
		tapCart();
		assertEquals(home.getString(R.string.toast_nodata), shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void refusedOrFailedReloadShowsItsMessageAndOkClosesIt() throws Exception
	{
		BaseActivity page = openCart();
		// A path the stub does not know, so the reload is refused with the stub's own message.
		Backend.pointAt(backend.baseUrl() + "/gone");
		WeShopCartView.reloadCart(cart(page));
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog error = Backend.dialog();
		assertEquals("Unknown request /gone/weshop/order/WsShopCartList", shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Backend.waitFor(() -> !error.isShowing());
		// A stopped stub makes the reload fail outright, shown as the no-data message.
		backend.stop();
		WeShopCartView.reloadCart(cart(page));
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals(page.getString(R.string.toast_nodata), shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void scrolledBackRowsShowTheirSubtitle() throws Exception
	{
		// Tapped at the default height; only the cart page is built at 330dp.
		Intent intent = tapCart();
		RuntimeEnvironment.setQualifiers("h330dp"); // a phone: the list shows two rows and reuses them
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		ListView list = WeShopCartView.getListView(cart(page));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Ships in 2 days"));
		// Down to the end and back to the top, so the first row ends up shown by a reused view.
		while (list.canScrollList(1))
			list.scrollListBy(list.getHeight() / 2);
		while (list.canScrollList(-1))
			list.scrollListBy(-list.getHeight() / 2);
		assertTrue(Backend.visibleTexts(page).contains("Ships in 2 days"));
	}

	@Test
	public void emptyOrRefusedQuantityShowsItsMessageAndKeepsTheRow() throws Exception
	{
		BaseActivity page = openCart();
		// An empty quantity is refused on the page itself, so its message shows without waiting
		// for the server.
		setQuantity(page, "Linen shirt", "");
		assertEquals(page.getString(R.string.cart_quantity_empty), shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().dismiss();
		// Six is over the stock of five, which the server refuses with its own message.
		setQuantity(page, "Linen shirt", "6");
		Backend.waitFor(() -> Backend.dialog() != null && "Only 5 left in stock".equals(String.valueOf(shadowOf(Backend.dialog()).getMessage())));
		// The refused change leaves the row at its old quantity.
		assertEquals("2", ((TextView) row(page, "Linen shirt").findViewById(R.id.cart_item_quantity)).getText().toString());
	}

	@Test
	public void checkoutWantsTickedItemsAndAPlacedOrderReloadsTheCart() throws Exception
	{
		BaseActivity page = openCart();
		// With nothing ticked, checkout only shows a message.
		page.findViewById(R.id.cart_submit).performClick();
		assertEquals(page.getString(R.string.cart_none_ticked), shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().dismiss();
		row(page, "Green tea").findViewById(R.id.cart_item_select).performClick();
		page.findViewById(R.id.cart_submit).performClick();
		// Checkout is started for a result under WeShopCartView.CHECKOUT_REQUEST.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(WeShopCartView.CHECKOUT_REQUEST, started.requestCode);
		Intent checkout = started.intent;
		assertEquals("21", checkout.getStringExtra("CartID"));
		// Hits so far, so that the reload after the result can be counted.
		int before = backend.hits.get("/weshop/order/WsShopCartList.aspx");
		// Handing the page this result makes it ask for the cart list exactly once more.
		shadowOf(page).receiveResult(checkout, 10009, null);
		Backend.waitFor(() -> backend.hits.get("/weshop/order/WsShopCartList.aspx") == before + 1);
	}
}
