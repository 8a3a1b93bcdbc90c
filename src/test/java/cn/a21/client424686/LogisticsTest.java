/*
 * Tests an order's logistics page, its dispute form and the done page. Setup logs in through
 * MyApplication's static fields, and teardown signs out before stopping the backend. Helpers read
 * only visible text and format past days as "MM-dd", the form the page's day labels take.
 * LogisticsEndpoints gives the dispute text and order state the backend recorded for an order id,
 * so submissions can be checked on the backend side.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.LogisticsEndpoints;
import backend.StubBackend;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's logistics, its dispute form and the done page, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest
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
		MyApplication.signOut();
		backend.stop();
	}

	private static String text(View row, int id)
	{
		TextView view = (TextView) row.findViewById(id);
		// A hidden text view counts as "", so an absent day label compares as an empty column.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	private static String day(int daysAgo)
	{
		// Today minus daysAgo, in the default time zone and locale; 0 gives today's month and day.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new SimpleDateFormat("MM-dd").format(date.getTime());
	}

	@Test
	public void stepsShowNewestFirstWithDayLabelsAndAnotherParcelLoads() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Track order 101"));
		ListView steps = Backend.list(page.contentLayout);
		// Four steps, newest first. Only the first step of each day shows a date: today's as
		// month-day, one day ago as "Yesterday", older days as month-day.
		Backend.waitFor(() -> steps.getChildCount() == 4);
		String[][] shown = {{day(0), "07:40", "Out for delivery"}, {"", "06:10", "Arrived at the city depot"},
				{"Yesterday", "18:30", "Left the sorting centre"}, {day(3), "09:00", "Picked up by the courier"}};
		for (int i = 0; i < 4; i++)
			assertEquals(String.join("|", shown[i]), text(steps.getChildAt(i), R.id.ws_logistic_item_date) + "|"
					+ text(steps.getChildAt(i), R.id.ws_logistic_item_time) + "|" + text(steps.getChildAt(i), R.id.ws_logistic_item_content));
		Calendar picked = Calendar.getInstance();
		picked.add(Calendar.DAY_OF_MONTH, -3);
		picked.set(Calendar.HOUR_OF_DAY, 9);
		picked.set(Calendar.MINUTE, 0);
		// The time from pickup (3 days ago at 09:00) to now, in whole hours, is split into days
		// and hours. For example, 81 hours reads "3 days 9 hours".
		long hours = (System.currentTimeMillis() - picked.getTimeInMillis()) / 3600000;
		assertEquals("On its way " + hours / 24 + " days " + hours % 24 + " hours", text(page.contentLayout, R.id.ws_logistic_countdown));

		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.ws_logistic_parcels);
		// The second parcel tab loads its own steps. Its single step, a day old, shows a month-day
		// label here rather than "Yesterday", and the tab becomes selected.
		tabs.getChildAt(1).performClick();
		Backend.waitFor(() -> steps.getChildCount() == 1);
		assertEquals(day(1) + "|Parcel 2 handed to the courier", text(steps.getChildAt(0), R.id.ws_logistic_item_date) + "|" + text(steps.getChildAt(0), R.id.ws_logistic_item_content));
		assertTrue(((ViewGroup) page.findViewById(R.id.ws_logistic_parcels)).getChildAt(1).isSelected());
	}

	@Test
	public void refusedLogisticsShowTheServerMessage() throws Exception
	{
		main home = Backend.startMain();
		ActionItem notShipped = new ActionItem();
		notShipped.actionType = ActionDispatcher.LOGISTICS;
		notShipped.actionParam = "OID=102";
		// Dispatching LOGISTICS for order 102 directly makes the server's refusal appear in a
		// dialog.
		ActionDispatcher.dispatch(home, notShipped, null);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("This order has not been shipped yet", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void refusedParcelShowsTheServerMessage() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Track order 101"));
		// Signing out after the page is open makes the next parcel request be refused. The
		// dialog's positive button then dismisses it.
		MyApplication.signOut();
		((ViewGroup) page.findViewById(R.id.ws_logistic_parcels)).getChildAt(1).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog dialog = Backend.dialog();
		assertEquals("Please log in to see your orders", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> !dialog.isShowing());
	}

	private WeShopArgueActivity openDispute() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Dispute order 101");
		// The form is built straight from the entry's intent, so the test holds the typed
		// activity.
		return Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
	}

	@Test
	public void disputeReachesTheBackendAndClosesWith60235() throws Exception
	{
		WeShopArgueActivity form = openDispute();
		((EditText) form.findViewById(R.id.ws_argue_msg)).setText("The box came broken");
		// A successful send finishes the form with result code 60235. The backend then holds the
		// message and marks order 101 "Disputed".
		form.findViewById(R.id.ws_argue_submit).performClick();
		Backend.waitFor(form::isFinishing);
		assertEquals(60235, shadowOf(form).getResultCode());
		assertEquals("The box came broken", LogisticsEndpoints.dispute("101"));
		assertEquals("Disputed", LogisticsEndpoints.state("101"));
	}

	@Test
	public void emptyDisputeIsRefusedAndAFailedSendSaysSo() throws Exception
	{
		WeShopArgueActivity form = openDispute();
		// An empty message only shows a toast. The form stays open and the order stays "Shipped".
		form.findViewById(R.id.ws_argue_submit).performClick();
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Please say what went wrong", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals("Shipped", LogisticsEndpoints.state("101"));
		// Port 1 on the loopback address accepts no connection, so the next send fails. It shows
		// the network_error string, closes the progress dialog and leaves the form open.
		Backend.pointAt("http://127.0.0.1:1");
		((EditText) form.findViewById(R.id.ws_argue_msg)).setText("The box came broken");
		form.findViewById(R.id.ws_argue_submit).performClick();
		Backend.waitFor(() -> form.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(form).isShowing() || form.isFinishing());
	}

	/** The done page as CartSubmitTask and the pay screens open it. */
	private static BaseActivity openDonePage(boolean paid) throws Exception
	{
		ActionItem done = new ActionItem();
		// buyok says whether the order was paid, and the page picks its message from it.
		done.actionType = 200003;
		Intent intent = new Intent(Backend.startMain(), BaseActivity.class).putExtra("buyok", paid).putExtra("ActionItem", done);
		return Backend.open(intent);
	}

	@Test
	public void donePageShowsPaidAndItsButtonReturns() throws Exception
	{
		BaseActivity page = openDonePage(true);
		assertTrue(Backend.visibleTexts(page).contains("Your order is complete. Thank you!"));
		page.findViewById(R.id.ws_finish_ok).performClick();
		// Both the OK button and back finish the page with result code 1.
		assertTrue(page.isFinishing());
		assertEquals(1, shadowOf(page).getResultCode());
	}

	@Test
	public void donePageShowsUnpaidAndBackReturns() throws Exception
	{
		BaseActivity page = openDonePage(false);
		assertTrue(Backend.visibleTexts(page).contains("Your order is placed but not paid yet. You can pay it from My orders."));
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(1, shadowOf(page).getResultCode());
	}
}
