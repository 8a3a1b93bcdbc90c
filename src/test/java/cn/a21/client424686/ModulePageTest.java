/*
 * Drives the app's home activity and the module pages it opens under Robolectric, with every
 * request answered by a StubBackend that is started before each test and stopped after it. Each
 * test goes through the Backend helper: startMain launches the home activity, tapHomeEntry returns
 * the intent a labelled entry starts, open builds that activity, and waitFor polls until a
 * condition holds for results that arrive later. Assertions read visible texts, shown dialogs,
 * started intents and the stub's per-path hit counts, so every expected string is whatever the
 * stub serves.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import cn.a21.client424686.view.ModulePageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ModulePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start and its module pages, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulePageTest
{
	/**
	 * A fresh stub for each test; its hits map counts requests per path and is read to prove that
	 * a reload really went out.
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
		backend.stop();
	}

	@Test
	public void startShowsTheServedHomePage() throws Exception
	{
		main activity = Backend.startMain();
		// Only the first six visible texts are compared, so the order of the home entries is fixed
		// by what the stub serves, and anything shown after them goes unchecked.
		assertEquals("[Home, News, Talk, Gallery, About us, Members]", Backend.visibleTexts(activity).subList(0, 6).toString());
	}

	@Test
	public void homeEntryOpensItsModulePageWhoseItemsDispatch() throws Exception
	{
		// The tap returns the started intent instead of opening it, so the target class and the
		// extras can be checked before open builds the page.
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "News");
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("news", ((ModulePage) intent.getSerializableExtra("ModulePage")) == null ? null : ((ActionItem) intent.getSerializableExtra("ActionItem")).target);
		BaseActivity page = Backend.open(intent);
		assertTrue(Backend.visibleTexts(page).contains("Spring collection"));
		assertTrue(Backend.visibleTexts(page).contains("News"));
		// Clicking the first row of the page's list must dispatch that item's action, which starts
		// an activity whose ActionItem target is checked once the start has been recorded.
		Backend.list(page.contentLayout).getChildAt(0).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("about", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).target);
	}

	@Test
	public void pictureOpensTheImageDialogAndThenTheViewer() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Talk"));
		View row = Backend.list(page.contentLayout).getChildAt(0);
		// The tap goes to the picture inside the first row, not to the row, and starts the image
		// dialog with the picture's path in the SourceID extra.
		row.findViewById(R.id.image_page_item_image).performClick();
		Intent dialogIntent = shadowOf(page).getNextStartedActivity();
		assertEquals("/img/shopfront.png", dialogIntent.getStringExtra("SourceID"));
		// Robolectric only records started activities, so the dialog activity has to be built by
		// hand from the recorded intent.
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, dialogIntent).setup().get();
		ImageView image = (ImageView) dialog.findViewById(R.id.image_dialog_image);
		// The image fills in after setup, so the click waits until a drawable is set.
		Backend.waitFor(() -> image.getDrawable() != null);
		image.performClick();
		Intent viewerIntent = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
		assertEquals("/img/shopfront.png", viewerIntent.getStringExtra("SourceID"));
		// The dialog finishes itself as it hands over to the viewer, leaving only the viewer open.
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		Backend.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().contains("/img/shopfront.png"));
	}

	@Test
	public void refusedPageShowsItsMessageAndActionsAndRetryLoadsAgain() throws Exception
	{
		main activity = Backend.startMain();
		assertNotNull(activity);
		Backend.tapHomeEntry(activity, "Members");
		// The members module is refused while logged out: the dialog's title is the stub's message
		// and its first item is the action the refusal offers.
		AlertDialog refused = Backend.dialog();
		assertEquals("Please log in first", shadowOf(refused).getTitle().toString());
		assertEquals("About us", shadowOf(refused).getItems()[0].toString());

		// A ModulePageView initialised directly for the same target shows the refusal again, this
		// time with Retry added after the served action.
		ActionItem members = new ActionItem();
		members.actionType = ActionDispatcher.MODULE_PAGE;
		members.target = "members";
		ModulePageView view = new ModulePageView(activity);
		view.init(activity, members, null);
		// Waiting for a dialog other than the first keeps the earlier refusal from satisfying the
		// check.
		Backend.waitFor(() -> Backend.dialog() != null && Backend.dialog() != refused);
		AlertDialog choices = Backend.dialog();
		assertEquals("Please log in first", shadowOf(choices).getTitle().toString());
		assertEquals("[About us, Retry]", java.util.Arrays.toString(shadowOf(choices).getItems()));
		// Retry is item 1 and must send exactly one more request to the module path, so a count of
		// 3 has to become 4.
		int before = backend.hits.get("/module/Module.aspx");
		shadowOf(choices).clickOnItem(1);
		Backend.waitFor(() -> backend.hits.get("/module/Module.aspx") == before + 1);
	}

	@Test
	public void unreachableBackendShowsTheNetworkError() throws Exception
	{
		main activity = Backend.startMain();
		// With the stub stopped the tap's request fails; the activity shows network_error in a
		// dialog and stays open rather than finishing.
		backend.stop();
		Backend.tapHomeEntry(activity, "News");
		AlertDialog error = Backend.dialog();
		assertEquals(activity.getString(R.string.network_error), shadowOf(error).getMessage().toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void failedHomeLoadOffersRetryAndQuit() throws Exception
	{
		// Port 1 on localhost refuses connections, so the home load fails during setup and an
		// error dialog with a retry button appears.
		Backend.pointAt("http://127.0.0.1:1");
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog error = Backend.dialog();
		assertEquals(activity.getString(R.string.retry), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The stub is reachable again before retry is pressed, so the second load succeeds, which
		// the Members entry appearing proves.
		Backend.pointAt(backend.baseUrl());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> Backend.visibleTexts(activity).contains("Members"));

		Backend.pointAt("http://127.0.0.1:1");
		// Running the refresh callback while the backend is unreachable brings a new error dialog;
		// its negative button quits by finishing the activity.
		activity.refreshCallback.onRefresh();
		Backend.waitFor(() -> Backend.dialog() != null && Backend.dialog() != error);
		Backend.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Backend.waitFor(activity::isFinishing);
	}

	@Test
	public void pageLinksRunTheirActionsOrLoadInTheWebView() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "About us"));
		// The About us page renders into a web view inside the ModulePageView, and that view's
		// client decides what happens for each URL.
		android.webkit.WebView web = ModulePageView.getWebView((ModulePageView) page.contentLayout.getChildAt(0));
		assertEquals(View.VISIBLE, web.getVisibility());
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// An http link returns false, so the web view loads it itself; tel: is handed to an
		// ACTION_VIEW intent, and actiongroup:1 opens a chooser listing the group's actions.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.org/"));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550100"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("[News, Gallery]", java.util.Arrays.toString(shadowOf(Backend.dialog()).getItems()));

		// A download reported by the web view first asks through the ui_need_download dialog, and
		// only its positive button starts a view intent on the file's URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.org/a.pdf", "", "", "application/pdf", 1);
		AlertDialog download = Backend.dialog();
		assertEquals(page.getString(R.string.ui_need_download), shadowOf(download).getMessage().toString());
		download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("http://example.org/a.pdf", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void themedRowsAreStripedAndSlideShowsFlipOnTheirTimer() throws Exception
	{
		BaseActivity news = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "News"));
		ListView rows = Backend.list(news.contentLayout);
		// Rows are striped: rows 0 and 1 get ColorDrawable backgrounds of different colours.
		int even = ((android.graphics.drawable.ColorDrawable) rows.getAdapter().getView(0, null, rows).getBackground()).getColor();
		int odd = ((android.graphics.drawable.ColorDrawable) rows.getAdapter().getView(1, null, rows).getBackground()).getColor();
		assertFalse(even == odd);
		// Row 0's view is passed back in as the recycled view for row 1, so this checks that
		// recycling resets the thumbnail's visibility.
		View reused = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows);
		assertEquals(View.GONE, reused.findViewById(R.id.image_page_item_thumbnail).getVisibility()); // no picture of item 0

		BaseActivity gallery = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Gallery"));
		assertTrue(Backend.visibleTexts(gallery).contains("Window"));
		cn.a21.client424686.component.ModulePageLayout layout = ModulePageView.getContentRenderer((ModulePageView) gallery.contentLayout.getChildAt(0));
		// Running the slide show's timer task once by hand moves the gallery to page 1, where
		// "Counter" shows, with no real timer involved.
		new unnamed.PageTimerTask(layout).run();
		Backend.waitFor(() -> Backend.visibleTexts(gallery).contains("Counter"));
		assertEquals(1, cn.a21.client424686.component.ModulePageLayout.getPageIndex(layout));
		// A touch on a slide show page leaves gestureEnabled false, so the page's swipe gesture
		// stays off there.
		gallery.touchView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(gallery.touchView.gestureEnabled);
	}

	@Test
	public void viewerHomeActionReturnsToMain() throws Exception
	{
		// The viewer is built straight from an intent that holds only a SourceID.
		Intent intent = new Intent().putExtra("SourceID", "/img/x.png");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		viewer.findViewById(R.id.viewer_more).performClick();
		ListView actions = (ListView) viewer.findViewById(R.id.viewer_actions);
		// The action list fills after the more button is pressed; the first of its two entries
		// goes home.
		Backend.waitFor(() -> actions.getChildCount() == 2);
		actions.getChildAt(0).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP together with SINGLE_TOP brings back the existing home activity instead of
		// stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void backTwiceLeavesHomeButNotOnceAfterTheFlagResets() throws Exception
	{
		main activity = Backend.startMain();
		// The first back press only arms the exit; two seconds of looper time let the flag reset,
		// so the next press arms it again and only the third, right after it, finishes.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
