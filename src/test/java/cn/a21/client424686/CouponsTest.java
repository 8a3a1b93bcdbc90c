/*
 * Tests the "My coupons" screen: open() taps its home entry and starts MyCouponActivity from the
 * intent that tap produces, and the tests then drive list rows, the redeem dialog and the offer
 * dialog. Rows are found by exact visible text, after setSelection scrolls them into view, so
 * every title lookup also lays out that part of the list. The first page holds 20 coupons plus the
 * offer, and scrolling to the offer's row loads the last 2 coupons. User 1 is set before each test
 * and cleared after, and a test may switch to another user before calling open().
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import unnamed.ActionItem;
import unnamed.CouponItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons, opened from the home page, against the stub backend (user 1, anna, holds 22 coupons and
 * one offer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // its list must not fit the screen whole
public class CouponsTest
{
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		// Set before open(), since the list loads the coupons of this user.
		MyApplication.userId = "1";
	}

	@After
	public void stopBackend()
	{
		MyApplication.userId = "";
		backend.stop();
	}

	/** Taps "My coupons" on the home page and starts the screen it opens. */
	private MyCouponActivity open() throws Exception
	{
		// The home screen is built fresh, and the entry counts as found only once its text is
		// visible.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Backend.waitFor(() -> find(home.contentLayout, "My coupons") != null);
		((View) find(home.contentLayout, "My coupons").getParent()).performClick();
		Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MyCouponActivity.class.getName(), intent.getComponent().getClassName());
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		// Loaded means either an adapter is set or the empty view shows, as for a user without
		// coupons.
		Backend.waitFor(() -> MyCouponActivity.getListView(activity).getAdapter() != null || MyCouponActivity.getEmptyView(activity).isShown());
		return activity;
	}

	/**
	 * Depth-first search for a shown TextView with exactly this text, and the first match in child
	 * order wins.
	 */
	private static TextView find(View root, String text)
	{
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown())
			return (TextView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			if (find(((ViewGroup) root).getChildAt(i), text) != null)
				return find(((ViewGroup) root).getChildAt(i), text);
		return null;
	}

	private static List<String> titles(MyCouponActivity activity)
	{
		List<String> titles = new ArrayList<String>();
		// Holds the coupons loaded so far, offers included, in list order.
		for (Object item : MyCouponActivity.getPagedCoupons(activity))
			titles.add(((CouponItem) item).title);
		return titles;
	}

	/** The row of the coupon titled title, laid out on screen (the list header is position 0). */
	private static View row(MyCouponActivity activity, String title) throws Exception
	{
		ListView list = MyCouponActivity.getListView(activity);
		// Adds 1 for the header, so the title's data index becomes its list position; an absent
		// title gives index -1, which selects the header.
		list.setSelection(titles(activity).indexOf(title) + 1);
		Backend.waitFor(() -> find(list, title) != null);
		View row = find(list, title);
		// Climbs from the matching label to the row that is a direct child of the list.
		while (row.getParent() != list)
			row = (View) row.getParent();
		return row;
	}

	private static void tapRow(MyCouponActivity activity, String title) throws Exception
	{
		View row = row(activity, title);
		ListView list = MyCouponActivity.getListView(activity);
		// The position comes from the list, so the header offset is already counted in it.
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	/** Types code into the redeem dialog from the header button and confirms. */
	private static Dialog redeem(MyCouponActivity activity, String code)
	{
		// The redeem button is found by its label in the whole window, since it sits in the list
		// header.
		find(activity.getWindow().getDecorView(), "Redeem a code").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_dialog_input)).setText(code);
		dialog.findViewById(R.id.coupon_dialog_ok).performClick();
		return dialog;
	}

	@Test
	public void myCouponsShowByTypeWithValueAndValidityAndScrollingLoadsMore() throws Exception
	{
		MyCouponActivity activity = open();
		assertEquals(21, titles(activity).size());
		// 20 coupons plus the pending offer make 21 titles, and the offer comes last.
		assertEquals("Offered: Birthday 8 off", titles(activity).get(20));
		View shirts = row(activity, "5 off shirts");
		assertTrue(find(shirts, "5 off orders over 50") != null && find(shirts, "Linen shirts") != null);
		assertTrue(find(row(activity, "Free delivery"), "Valid: no time limit") != null);
		assertTrue(find(row(activity, "Gift wrap"), "Valid: 2026.03.01-2026.03.31") != null);
		// A used coupon shows its date of use instead of a validity period.
		assertTrue(find(row(activity, "10 off"), "Used on 2026-05-02") != null);

		row(activity, "Offered: Birthday 8 off");
		// Scrolling to the offer row loads page 2, which holds 2 coupons: 21 + 2 = 23, ending with
		// "Voucher 27".
		Backend.waitFor(() -> titles(activity).size() == 23);
		assertEquals("Voucher 27", titles(activity).get(22));
		assertTrue(MyCouponActivity.getListView(activity).isLastPage);
		row(activity, "Voucher 27");
		// After scrolling back, a reused row must show the shirts coupon's own "Linen shirts"
		// line.
		assertTrue(find(row(activity, "5 off shirts"), "Linen shirts") != null); // in a voucher's recycled row
	}

	@Test
	public void userWithoutCouponsSeesTheEmptyView() throws Exception
	{
		// This user id holds no coupons, so the screen shows the empty view instead of the list.
		MyApplication.userId = "newcomer";
		MyCouponActivity activity = open();
		assertTrue(find(activity.getWindow().getDecorView(), "You have no coupons yet") != null);
		assertFalse(MyCouponActivity.getListView(activity).isShown());
	}

	@Test
	public void validCodeShowsItsCouponAndTheListGetsIt() throws Exception
	{
		MyCouponActivity activity = open();
		redeem(activity, "welcome5");
		// The answer dialog shows the coupon's title and description on two lines, and its OK adds
		// the coupon to the list.
		Backend.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Welcome 5 off\nYour first order") != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_ok).performClick();
		Backend.waitFor(() -> titles(activity).contains("Welcome 5 off"));
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void wrongCodeShowsTheServersMessageAndAFailedRequestSaysSo() throws Exception
	{
		MyCouponActivity activity = open();
		redeem(activity, "NOPE");
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server's refusal text is shown as the toast as it is.
		assertEquals("No coupon has the code NOPE", ShadowToast.getTextOfLatestToast());
		// Later requests go to an address where the connection fails.
		Backend.pointAt("http://127.0.0.1:1");
		redeem(activity, "welcome5");
		Backend.waitFor(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
		// In both the failed request and the refusal, the progress dialog is closed again.
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void emptyCodeSendsNothingAndClosesTheDialog() throws Exception
	{
		MyCouponActivity activity = open();
		Dialog dialog = redeem(activity, "");
		assertFalse(dialog.isShowing());
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		// No request with an empty code reached the draw path, so no count exists for it.
		assertNull(backend.hits.get("/weshop/coupon/WsDrawCoupon.json"));
	}

	@Test
	public void useOpensWhatTheCouponAppliesToAndDetailShowsIt() throws Exception
	{
		MyCouponActivity activity = open();
		row(activity, "5 off shirts").findViewById(R.id.coupon_item_use_btn).performClick();
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// "Use" opens the action the coupon applies to, whose target is "news" for the shirts
		// coupon.
		assertEquals("news", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).target);

		row(activity, "5 off shirts").findViewById(R.id.coupon_item_detail_btn).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		// "Detail" shows the coupon's full description in a dialog.
		assertEquals("5 off any order of linen shirts over 50", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void usingAUsedCouponShowsTheRefusal() throws Exception
	{
		MyCouponActivity activity = open();
		row(activity, "10 off").findViewById(R.id.coupon_item_use_btn).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("This coupon was used on 2026-05-02", shadowOf(Backend.dialog()).getMessage().toString());
		// A used coupon gets the refusal dialog and starts nothing.
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void tappingACouponOpensItsAction() throws Exception
	{
		MyCouponActivity activity = open();
		tapRow(activity, "Free delivery");
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Tapping the row itself opens the coupon's own action, whose target is "about" here.
		assertEquals("about", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).target);
	}

	private void answerOffer(MyCouponActivity activity, int button) throws Exception
	{
		// Tapping the offer row raises a dialog to accept or reject it.
		tapRow(activity, "Offered: Birthday 8 off");
		AlertDialog offer = Backend.dialog();
		offer.getButton(button).performClick();
		// Either answer removes the offer row, and this wait covers the reload.
		Backend.waitFor(() -> !titles(activity).contains("Offered: Birthday 8 off"));
	}

	@Test
	public void acceptedOfferJoinsTheList() throws Exception
	{
		MyCouponActivity activity = open();
		answerOffer(activity, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Birthday 8 off", titles(activity).get(0));
		// The 22 held coupons plus the accepted one make 23, with no offer row left.
		assertEquals(23, titles(activity).size());
	}

	@Test
	public void rejectedOfferLeavesTheList() throws Exception
	{
		MyCouponActivity activity = open();
		answerOffer(activity, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(titles(activity).contains("Birthday 8 off"));
		// Rejecting leaves the 22 held coupons alone, with the offer gone.
		assertEquals(22, titles(activity).size());
	}
}
