/*
 * Robolectric tests of a shop's home page against a stub backend started for each test. The page
 * shows goods two to a list row, loads more pages as the list end comes into view, and can search,
 * narrow its search box and reload from the menu. Each test opens the shop from the home entry and
 * waits for the first goods. The helpers count rows, count search requests from the backend's hit
 * map, and type keywords before sending the IME search action.
 */
package cn.a21.client424686;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import cn.a21.client424686.view.WeShopShopHomeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ShopHomeRow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's home, opened from the home page's "Linen House shop" entry, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // its lists must not fit the screen whole
public class ShopHomeTest
{
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private BaseActivity openShop() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Linen House shop"));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Linen shirt"));
		return page;
	}

	/** Scrolls the grid to its end and waits for the second page. */
	private static void scrollToEnd(BaseActivity page) throws Exception
	{
		ListView list = Backend.list(page.contentLayout);
		// Selecting the last row brings the list end into view, which loads page 2 and raises the
		// row count from 10 to 11.
		list.setSelection(list.getAdapter().getCount() - 1);
		Backend.waitFor(() -> rows(page) == 11);
	}

	private static int rows(BaseActivity page)
	{
		ListView list = Backend.list(page.contentLayout);
		// There are no rows before an adapter is set. Each row holds up to two goods.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private int searches()
	{
		// A path that was never requested has no entry, which is read as 0.
		Integer hits = backend.hits.get("/weshop/shop/WsSearchItems.aspx");
		return hits == null ? 0 : hits;
	}

	private static void search(BaseActivity page, String keywords)
	{
		EditText box = (EditText) page.findViewById(R.id.shop_home_search);
		box.performClick();
		// Robolectric's activity does not follow the window's focus by itself.
		shadowOf(page).setCurrentFocus(page.getWindow().getDecorView().findFocus());
		box.setText(keywords);
		// The search is sent through the editor's search action, as the keyboard would send it.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void goodsShowTwoToARowAndEachColumnOpensItsGoods() throws Exception
	{
		BaseActivity page = openShop();
		assertEquals("Linen House", page.header.titleText.getText().toString());
		assertTrue(Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("Linen shirt", "25.50", "Linen scarf", "12.00")));
		ListView list = Backend.list(page.contentLayout);
		// The adapter item for row 0 pairs the first two goods, one in each column.
		ShopHomeRow row = (ShopHomeRow) list.getAdapter().getItem(0);
		// The goods' action opens the goods' detail page; here it is pointed at a page this
		// build opens, to see which action each column hands on.
		for (ActionItem action : new ActionItem[] {row.leftItem.action, row.rightItem.action})
		{
			action.actionType = ActionDispatcher.MODULE_PAGE;
			action.target = "about";
		}
		list.getChildAt(0).findViewById(R.id.shop_home_left_row).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// The left column hands on the first goods' parameter, itemId 11, and the right column
		// hands on itemId 12.
		assertEquals("&itemId=11", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
		list.getChildAt(0).findViewById(R.id.shop_home_right_row).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("&itemId=12", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void theNextPageLoadsWhenTheListEndShows() throws Exception
	{
		BaseActivity page = openShop();
		// 22 goods: the home's first page holds 20, the search for page 2 adds the last two.
		assertEquals(10, rows(page));
		scrollToEnd(page);
		// Page 2 was fetched with a single search request.
		assertEquals(1, searches());
		// Row 10 holds the two goods from page 2, "Table cloth" among them.
		Backend.list(page.contentLayout).setSelection(10);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Table cloth"));
	}

	@Test
	public void searchShowsTheMatchingGoodsOnly() throws Exception
	{
		BaseActivity page = openShop();
		search(page, "wool");
		// The three wool goods fill 2 rows, the second with one item. The box is emptied once the
		// search is sent.
		Backend.waitFor(() -> rows(page) == 2);
		assertTrue(Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("Wool scarf", "Wool socks", "Wool blanket")));
		assertFalse(Backend.visibleTexts(page).contains("Linen shirt"));
		assertEquals("", ((EditText) page.findViewById(R.id.shop_home_search)).getText().toString());
	}

	@Test
	public void searchWithoutMatchShowsTheServersMessage() throws Exception
	{
		BaseActivity page = openShop();
		search(page, "velvet");
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No goods match \"velvet\"", shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> Backend.dialog() == null);
	}

	@Test
	public void touchingTheHeaderOrDraggingTheListWithAnEmptyBoxNarrowsIt() throws Exception
	{
		BaseActivity page = openShop();
		EditText box = (EditText) page.findViewById(R.id.shop_home_search);
		for (View touched : new View[] {page.findViewById(R.id.shop_home_header), Backend.list(page.contentLayout)})
		{
			box.performClick();
			// Clicking the box widens it, and the test waits for a positive fixed width before
			// touching.
			Backend.waitFor(() -> box.getLayoutParams().width > 0);
			// a finger put down at the view's top left and moved down, as the window hands it on
			int[] at = new int[2];
			touched.getLocationInWindow(at);
			// One down event and two moves, each 100 px lower, dispatched through the decor view
			// so they travel through the window as real touches do.
			for (int i = 0; i < 3; i++)
				page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1 + 100 * i, 0));
			// A width of -2 is WRAP_CONTENT, meaning the box is narrow again, and it must also
			// have given up focus.
			Backend.waitFor(() -> box.getLayoutParams().width == -2);
			assertFalse(box.isFocusable());
		}
	}

	@Test
	public void menuReloadLoadsTheGridAgain() throws Exception
	{
		BaseActivity page = openShop();
		search(page, "wool");
		Backend.waitFor(() -> rows(page) == 2);
		int before = searches();
		// The reload comes after a search, and it must repeat that search: one more search request
		// and the same 2 rows.
		page.findViewById(R.id.header_menu).performClick();
		Backend.waitFor(() -> page.menuBar.getVisibility() == View.VISIBLE);
		android.widget.GridView grid = (android.widget.GridView) page.menuBar.getChildAt(0);
		// The menu grid is the menu bar's first child, and its first item view is built from the
		// adapter and clicked.
		grid.getAdapter().getView(0, null, grid).performClick();
		WeShopShopHomeView view = (WeShopShopHomeView) page.contentLayout.getChildAt(0);
		// The test waits both for the request and for the progress dialog to close, so the rows
		// are counted only after the reload ends.
		Backend.waitFor(() -> searches() == before + 1 && !WeShopShopHomeView.getProgressDialog(view).isShowing());
		assertEquals(2, rows(page));
	}

	@Test
	public void anUnknownShopShowsTheServersMessage() throws Exception
	{
		main home = Backend.startMain();
		ActionItem action = new ActionItem();
		action.actionType = ActionDispatcher.SHOP_HOME;
		// Shop 9 is unknown to the stub, so the server's message is shown and main starts no
		// activity.
		action.actionParam = "&shopId=9";
		ActionDispatcher.dispatch(home, action, null);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No such shop", shadowOf(Backend.dialog()).getMessage().toString());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}
}
