/*
 * Drives a goods item's detail page from start to finish. Each test starts the backend, opens the
 * shop from the home page and taps a cell in the list's first row. It then opens the intent that
 * cell starts and works the page's widgets. It checks the views, the intents the page starts and
 * what reaches the backend. Login lives in MyApplication's static fields, and opened pages collect
 * in the static pages list, so @After must sign out and finish every page before the next test.
 */
package cn.a21.client424686;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterViewFlipper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.StubBackend;
import cn.a21.client424686.component.MyRange;
import cn.a21.client424686.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.LoginResponse;
import unnamed.UrlBuilder;
import unnamed.UserPhoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods item's page, opened from its row on the "Linen House shop" home, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest
{
	/**
	 * Created fresh before each test and stopped after it; the share test also reads its base URL
	 * to build the link it expects.
	 */
	private StubBackend backend;
	/** The goods pages opened: closed after each test, so their galleries stop moving. */
	private static final java.util.List<BaseActivity> pages = new java.util.ArrayList<BaseActivity>();

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		// MyApplication keeps the login in static fields that outlive a test, so it is signed out
		// here before the next test opens anything.
		MyApplication.signOut();
		// pages is static and so survives between tests; it is cleared after finishing so a later
		// test does not finish the same pages again.
		for (BaseActivity page : pages)
			page.finish();
		pages.clear();
	}

	/**
	 * Sets the static login directly, with no request. The favourite test calls it after the page
	 * is already open and relies on the page reading these fields on each click.
	 */
	private static void signIn()
	{
		MyApplication.userId = "1";
		MyApplication.loggedIn = true;
	}

	/** Opens the shop's goods item in the cell cell (left or right) of the first row, as the cell does. */
	private static BaseActivity openGoods(int cell, String price) throws Exception
	{
		// Waits for "Linen shirt" before touching the list, since the rows exist only after the
		// shop's data arrives.
		BaseActivity shop = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Linen House shop"));
		Backend.waitFor(() -> Backend.visibleTexts(shop).contains("Linen shirt"));
		ListView list = Backend.list(shop.contentLayout);
		// cell is the view id of the left or right half of row 0. The click starts an activity, so
		// the test waits until an intent is queued before taking it.
		list.getChildAt(0).findViewById(cell).performClick();
		Backend.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
		Intent intent = shadowOf(shop).getNextStartedActivity();
		// The opened page is added to pages so @After finishes it. Waiting for the price text
		// makes sure the item's data has been shown before the test goes on.
		BaseActivity page = Backend.open(intent);
		pages.add(page);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(price));
		return page;
	}

	private static BaseActivity openGoods() throws Exception
	{
		// The left cell of the first row is the linen shirt at ¥25.50.
		return openGoods(R.id.shop_home_left_row, "¥25.50");
	}

	private static WeShopDetailPageView view(BaseActivity page)
	{
		// The detail view is taken as the last child added to contentLayout.
		return (WeShopDetailPageView) page.contentLayout.getChildAt(page.contentLayout.getChildCount() - 1);
	}

	private static String text(BaseActivity page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The action of the page the next started intent opens. */
	private static ActionItem nextAction(BaseActivity page) throws Exception
	{
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent from the queue, so each call reads the next
		// action the page started.
		return (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	@Test
	public void goodsShowAndTheirDescriptionOpensAndShuts() throws Exception
	{
		BaseActivity page = openGoods();
		assertTrue(Backend.visibleTexts(page).contains("Linen shirt"));
		WeShopDetailPageView view = view(page);
		// The description is already in the loaded detail while its area is still collapsed.
		assertEquals("Washed linen, loose fit, wooden buttons.", WeShopDetailPageView.getDetail(view).item.description);
		page.findViewById(R.id.goods_detail_expand).performClick();
		// Both conditions are needed: the clip height is only final once the animation has
		// stopped, and a mid-animation height would lie between 0 and its full size.
		Backend.waitFor(() -> !WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertTrue(page.findViewById(R.id.goods_detail_clip).getLayoutParams().height > 0);
		assertTrue(Backend.visibleTexts(page).contains("Washed linen, loose fit, wooden buttons."));
		page.findViewById(R.id.goods_detail_expand).performClick();
		// The second click of the same button collapses the area again, back to a clip height of
		// 0.
		Backend.waitFor(() -> WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(0, page.findViewById(R.id.goods_detail_clip).getLayoutParams().height);
	}

	@Test
	public void tappingTheGalleryOpensAllPicturesFullScreen() throws Exception
	{
		BaseActivity page = openGoods();
		AdapterViewFlipper gallery = (AdapterViewFlipper) page.findViewById(R.id.goods_detail_gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// Moves to the second picture and clicks position 1. The album still receives both paths,
		// in their original order.
		gallery.showNext();
		gallery.performItemClick(gallery.getCurrentView(), 1, 1);
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album gets the whole list; it does not learn which picture was tapped.
		assertArrayEquals(new String[] {"/img/goods11.png", "/img/goods11back.png"}, album.getStringArrayExtra("piclist"));
	}

	@Test
	public void favouritingAsksToLogInThenTheCountAndTheUsersFollow() throws Exception
	{
		BaseActivity page = openGoods();
		page.findViewById(R.id.goods_detail_favorite).performClick();
		// While logged out, the click only opens the login screen, so the count read after signIn
		// is still the backend's 1.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		signIn();
		GridView users = (GridView) page.findViewById(R.id.goods_detail_favorite_grid);
		assertEquals("1", text(page, R.id.goods_detail_favorite_count));
		// Now logged in, the same button toggles. The count goes from 1 to 2, user 1 appears first
		// in the grid and the icon switches to favorite_on. The next click drops back to 1 and
		// leaves only user 2.
		page.findViewById(R.id.goods_detail_favorite).performClick();
		Backend.waitFor(() -> users.getAdapter().getCount() == 2);
		assertEquals("2", text(page, R.id.goods_detail_favorite_count));
		assertEquals(1, ((UserPhoto) users.getAdapter().getItem(0)).userId);
		assertEquals(R.drawable.favorite_on, shadowOf(((android.widget.ImageView) page.findViewById(R.id.goods_detail_favorite)).getDrawable()).getCreatedFromResId());
		page.findViewById(R.id.goods_detail_favorite).performClick();
		Backend.waitFor(() -> users.getAdapter().getCount() == 1);
		assertEquals("1", text(page, R.id.goods_detail_favorite_count));
		assertEquals(2, ((UserPhoto) users.getAdapter().getItem(0)).userId);
		assertTrue(page.findViewById(R.id.goods_detail_favorites).isShown());
	}

	@Test
	public void theTotalFollowsTheQuantityAndBuyOrdersIt() throws Exception
	{
		signIn();
		BaseActivity page = openGoods();
		assertEquals("¥25.50", text(page, R.id.goods_detail_total));
		((MyRange) page.findViewById(R.id.goods_detail_quantity)).setValue(3);
		assertEquals("¥76.50", text(page, R.id.goods_detail_total));
		// The confirmation page must show "Quantity: 3", so the quantity set here is carried
		// through the buy intent.
		page.findViewById(R.id.goods_detail_buy).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		BaseActivity confirm = Backend.open(shadowOf(page).getNextStartedActivity());
		Backend.waitFor(() -> Backend.visibleTexts(confirm).contains("Quantity: 3"));
	}

	@Test
	public void commentsArePostedRepliedToAndDeleted() throws Exception
	{
		signIn();
		// the scarf has no comments yet
		BaseActivity scarf = openGoods(R.id.shop_home_right_row, "¥12.00");
		ListView comments = WeShopDetailPageView.getCommentList(view(scarf));
		assertTrue(Backend.visibleTexts(scarf).contains("No comments yet"));
		TextView input = (TextView) scarf.findViewById(R.id.goods_detail_comment_input);
		input.setText("Nice scarf");
		scarf.findViewById(R.id.goods_detail_comment_send).performClick();
		// Sending adds the comment, hides the empty text and clears the input.
		Backend.waitFor(() -> comments.getAdapter().getCount() == 1 && comments.isShown());
		assertFalse(Backend.visibleTexts(scarf).contains("No comments yet"));
		assertEquals("", input.getText().toString());
		// Tapping a comment's img view fills the input with "@" plus the commenter's name and a
		// colon.
		comments.getChildAt(0).findViewById(R.id.img).performClick();
		assertEquals("@Anna:", input.getText().toString());
		// Clicking the row's comment_reply view removes the comment, and the empty text comes
		// back.
		comments.getChildAt(0).findViewById(R.id.comment_reply).performClick();
		Backend.waitFor(() -> {
			// Each poll moves the main looper on by 100 ms, so the work posted after the click
			// gets to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return comments.getAdapter().getCount() == 0;
		});
		assertTrue(Backend.visibleTexts(scarf).contains("No comments yet"));
	}

	@Test
	public void anEmptyCommentIsNotSent() throws Exception
	{
		signIn();
		BaseActivity page = openGoods();
		// With the input empty, a dialog appears and the list keeps the single comment the shirt
		// already had.
		page.findViewById(R.id.goods_detail_comment_send).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertTrue(shadowOf(Backend.dialog()).getMessage().toString().contains("Please write a comment"));
		assertEquals(1, WeShopDetailPageView.getCommentList(view(page)).getAdapter().getCount());
	}

	@Test
	public void theShopSellerCommenterOtherGoodsCommentsAndPictureDetailsOpen() throws Exception
	{
		BaseActivity page = openGoods();
		// The seller view is clicked after selecting tab2. It dispatches MESSAGE_HISTORY for user
		// 2, and the owner view opens user 3.
		page.findViewById(R.id.goods_detail_tab2).performClick();
		page.findViewById(R.id.goods_detail_seller).performClick();
		ActionItem seller = nextAction(page);
		assertEquals(ActionDispatcher.MESSAGE_HISTORY, seller.actionType);
		assertEquals("&hpUid=2", seller.actionParam);
		page.findViewById(R.id.goods_detail_owner).performClick();
		assertEquals("&hpUid=3", nextAction(page).actionParam);
		// The first recommendation opens item 12, and the shop title starts an intent carrying
		// ShopHomeIndex.
		page.findViewById(R.id.goods_detail_recommend1).performClick();
		assertEquals("&itemId=12", nextAction(page).actionParam);
		page.findViewById(R.id.goods_detail_shop_title).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ShopHomeIndex"));
		page.findViewById(R.id.goods_detail_tab0).performClick();
		// Back on tab0, the first comment's head icon opens its author, user 2.
		WeShopDetailPageView.getCommentList(view(page)).getChildAt(0).findViewById(R.id.head_icon).performClick();
		assertEquals("&hpUid=2", nextAction(page).actionParam);
		// The "more" control opens COMMENT_LIST for id 11, the shirt, with type 2.
		page.findViewById(R.id.goods_detail_comment_more).performClick();
		ActionItem all = nextAction(page);
		assertEquals(ActionDispatcher.COMMENT_LIST, all.actionType);
		assertEquals("&id=11&type=2", all.actionParam);
		page.findViewById(R.id.goods_detail_tab1).performClick();
		// tab1 shows the album list once its 2 entries have loaded. The pictures control then
		// opens a page whose list has 1 entry.
		Backend.waitFor(() -> WeShopDetailPageView.getAlbumList(view(page)).isShown() && WeShopDetailPageView.getAlbumList(view(page)).getCount() == 2);
		page.findViewById(R.id.goods_detail_pictures).performClick();
		BaseActivity pictures = Backend.open(shadowOf(page).getNextStartedActivity());
		assertEquals(1, Backend.list(pictures.contentLayout).getAdapter().getCount());
	}

	@Test
	public void theCartBadgeShowsTheBackendsCount() throws Exception
	{
		BaseActivity page = openGoods();
		Backend.waitFor(() -> page.findViewById(R.id.goods_detail_cart_count).isShown());
		// The badge is hidden until the count arrives, so the test waits for it to be shown before
		// reading the 3 the backend reports.
		assertEquals("3", text(page, R.id.goods_detail_cart_count));
	}

	@Test
	public void shareGetsTheTitlePictureAndLink() throws Exception
	{
		BaseActivity page = openGoods();
		page.findViewById(R.id.goods_detail_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		// The share intent carries the title, the first gallery picture and an action for item 11.
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Linen shirt", share.getStringExtra("Title"));
		assertEquals("/img/goods11.png", share.getStringExtra("ImageURL"));
		assertEquals("&itemId=11", ((ActionItem) share.getSerializableExtra("ActionItem")).actionParam);
		// ShareActivity is built from that same intent. Its send button starts an intent that
		// wraps the text to send under EXTRA_INTENT.
		ShareActivity shown = org.robolectric.Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		shown.findViewById(R.id.share_send).performClick();
		Intent sent = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The text ends with a space and then the item's page address on the backend, with
		// itemId=11.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + backend.baseUrl() + "/weshop/item/WsItemDetail.aspx?itemId=11"));
	}

	@Test
	public void aKeptSessionLogsInAgainSilently() throws Exception
	{
		// Logs in with a real request to the login path and keeps only userId and verifyCode.
		// loggedIn stays unset and userName stays unknown.
		LoginResponse login = new LoginResponse(HttpClient.request(org.robolectric.RuntimeEnvironment.getApplication(), UrlBuilder.getBaseUrl(org.robolectric.RuntimeEnvironment.getApplication(), "/passport/UserLogin.aspx?u=anna&p=secret"), 0, false, false));
		MyApplication.userId = login.userId;
		MyApplication.verifyCode = login.verifyCode;
		openGoods();
		// Opening a page with such a session makes the app log in again, which is shown by
		// userName becoming "anna".
		Backend.waitFor(() -> "anna".equals(MyApplication.userName));
	}
}
