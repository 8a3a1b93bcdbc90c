/*
 * Opens WeShopPayActivity and PaylistActivity from home entries and picks pay types by tapping
 * list rows, then checks the dialogs, toasts and intents each choice leads to. The stub's
 * PayEndpoints record pay requests and a paid flag for each order, which tests set with markPaid
 * to steer the outcome. Helpers find rows by their text and press dialog buttons.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.PayEndpoints;
import backend.StubBackend;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying for an order (home entry "Pay order", code 240) and the generic pay list ("Pay list",
 * 242), against the stub backend; the payment SDK stand-ins answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest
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

	private WeShopPayActivity openPay() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Pay order");
		// The pay intent carries the order's TID 1001 and a ResultCode extra of 60235.
		assertEquals(1001, intent.getLongExtra("TID", 0));
		assertEquals(60235, intent.getIntExtra("ResultCode", 0));
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
	}

	/** Taps the row of pay type name. */
	private static void choose(android.app.Activity activity, String name) throws Exception
	{
		ListView list = Backend.list(activity.getWindow().getDecorView());
		for (int i = 0; i < list.getChildCount(); i++)
			if (Backend.visibleTexts(activity).contains(name) && shows(list.getChildAt(i), name))
				list.getChildAt(i).performClick();
	}

	private static boolean shows(View row, String text)
	{
		return ((android.widget.TextView) row.findViewById(R.id.pglist_item_text)).getText().toString().equals(text);
	}

	private static void tap(AlertDialog dialog, int button) throws Exception
	{
		dialog.getButton(button).performClick();
		Backend.waitFor(() -> true);
	}

	@Test
	public void payShowsThePayTypesTheOrderOffers() throws Exception
	{
		WeShopPayActivity pay = openPay();
		assertTrue(Backend.visibleTexts(pay).containsAll(java.util.Arrays.asList("Alipay app", "Tenpay app", "Pay on the web", "UMS pay")));
	}

	@Test
	public void appPayAsksItsSdkWhichAnswersUnpaid() throws Exception
	{
		WeShopPayActivity pay = openPay();
		// The Alipay app answers unpaid, so the dialog reports the payment as cancelled and the
		// stub still holds the order as unpaid.
		choose(pay, "Alipay app");
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Payment cancelled.", shadowOf(Backend.dialog()).getMessage().toString());
		assertFalse(PayEndpoints.isPaid("1001"));
	}

	@Test
	public void webPayOpensThePayPage() throws Exception
	{
		WeShopPayActivity pay = openPay();
		choose(pay, "Pay on the web");
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent page = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Web pay opens the stub's pay page in the browser, with the TID and the amount 25.00 in
		// the query.
		assertEquals(backend.baseUrl() + "/pay/WebPay.aspx?TID=1001&Amount=25.00", page.getDataString());
	}

	@Test
	public void umsPayOffersThePlugInDownloadWithProgress() throws Exception
	{
		WeShopPayActivity pay = openPay();
		choose(pay, "UMS pay");
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals(pay.getString(R.string.file_download_info), shadowOf(Backend.dialog()).getMessage().toString());
		// The positive button downloads the plug-in: progress reaches 100, a non-empty umspay.apk
		// lands in downloadDir, and an install intent of the package-archive type starts.
		tap(Backend.dialog(), AlertDialog.BUTTON_POSITIVE);
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertEquals(100, WeShopPayActivity.getDownloadDialog(pay).getProgress());
		assertTrue(new File(pay.downloadDir, "umspay.apk").length() > 0);
		assertEquals("application/vnd.android.package-archive", shadowOf(pay).getNextStartedActivity().getType());
	}

	@Test
	public void aFailedPlugInDownloadShowsTheErrorAndInstallsNothing() throws Exception
	{
		WeShopPayActivity pay = openPay();
		choose(pay, "UMS pay");
		Backend.waitFor(() -> Backend.dialog() != null);
		// Pointing at port 1 after the offer appears but before it is confirmed makes the download
		// itself fail, so the progress message changes to the error and nothing is installed.
		Backend.pointAt("http://127.0.0.1:1");
		tap(Backend.dialog(), AlertDialog.BUTTON_POSITIVE);
		Backend.waitFor(() -> !pay.getString(R.string.text_filedown_msg).equals(shadowOf(WeShopPayActivity.getDownloadDialog(pay)).getMessage().toString()));
		assertTrue(shadowOf(WeShopPayActivity.getDownloadDialog(pay)).getMessage().toString().contains("Connection refused"));
		assertEquals(null, shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void paidCheckSaysUnpaidThenOpensTheDonePageOncePaid() throws Exception
	{
		WeShopPayActivity pay = openPay();
		choose(pay, "Tenpay app");
		Backend.waitFor(() -> Backend.dialog() != null);
		// Tenpay's dialog asks whether the payment is done; while unpaid the positive button gives
		// a toast and the activity stays open.
		tap(Backend.dialog(), AlertDialog.BUTTON_POSITIVE);
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("The order is not paid yet.", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());

		choose(pay, "Tenpay app");
		Backend.waitFor(() -> Backend.dialog() != null);
		// Once the order is marked paid, the same button finishes the activity with result 1 and
		// starts the done page with action type 200003 and buyok set.
		PayEndpoints.markPaid("1001");
		tap(Backend.dialog(), AlertDialog.BUTTON_POSITIVE);
		Backend.waitFor(pay::isFinishing);
		Intent done = shadowOf(pay).getNextStartedActivity();
		assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
		assertTrue(done.getBooleanExtra("buyok", false));
		assertEquals(1, shadowOf(pay).getResultCode());
	}

	@Test
	public void aRefusedOrFailedPayRequestHidesTheWaitAndSaysWhy() throws Exception
	{
		WeShopPayActivity pay = openPay();
		// An order already paid is refused by the stub: its message shows as a toast and the wait
		// dialog is hidden.
		PayEndpoints.markPaid("1001");
		choose(pay, "Tenpay app");
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Order 1001 is already paid", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		backend.stop();
		choose(pay, "Pay on the web");
		// With the stub stopped the second toast is network_error, and again the wait dialog does
		// not stay showing.
		Backend.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(pay.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void payLaterClosesAndTheOrderStaysUnpaid() throws Exception
	{
		WeShopPayActivity pay = openPay();
		// Pay later asks to confirm; the positive button finishes with buyok false and leaves the
		// order unpaid.
		pay.findViewById(R.id.pay_finish).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		tap(Backend.dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		assertFalse(shadowOf(pay).getNextStartedActivity().getBooleanExtra("buyok", true));
		assertFalse(PayEndpoints.isPaid("1001"));
	}

	@Test
	public void payListSendsThePayRequestAndCloses() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Pay list");
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
		// Choosing UnionPay app sends exactly one pay request, with PayType 2 and SourceID 1002;
		// the dialog's negative button then closes the list with result 5.
		choose(list, "UnionPay app");
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals(1, PayEndpoints.payRequests.size());
		assertEquals("2", PayEndpoints.payRequests.get(0).get("PayType"));
		assertEquals("1002", PayEndpoints.payRequests.get(0).get("SourceID"));
		tap(Backend.dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());
		assertEquals(5, shadowOf(list).getResultCode());
	}

	@Test
	public void aFailedPayListRequestHidesTheWaitAndSaysSo() throws Exception
	{
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, Backend.tapHomeEntry(Backend.startMain(), "Pay list")).setup().get();
		// The stub stops before the choice, so the pay request fails with a network_error toast
		// and the wait dialog is hidden.
		backend.stop();
		choose(list, "UnionPay app");
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(list.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
