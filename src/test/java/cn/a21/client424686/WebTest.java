/*
 * Robolectric tests for the content reader view, HtmlModeActivity and the PhoneGap shell, each
 * reached from an entry on the home page against StubBackend. Before each test the backend starts
 * and a fresh main activity is built as home. html reads the data last given to
 * loadDataWithBaseURL, so checks look at the HTML the view was handed, not at how it renders.
 * tapMenu builds a RoboMenu, lets the activity prepare it and clicks an item by id. tap sends a
 * down and an up at one point, so the view sees a tap with no drag.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import backend.StubBackend;
import cn.a21.client424686.view.ContentShowView;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content reader, the inner web view, the HTML mode and the HTML5 shell, opened from the home
 * page against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest
{
	private StubBackend backend;
	/**
	 * Built anew in each startBackend, so each test starts from its own home page.
	 */
	private main home;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		home = Backend.startMain();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private ContentShowView openGuide() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(home, "City guide"));
		// The reader's page puts a ContentShowView as the first child of its content layout;
		// anything else there makes this cast fail.
		ContentShowView view = (ContentShowView) page.contentLayout.getChildAt(0);
		// html stays null until the view has loaded its first content.
		Backend.waitFor(() -> html(view) != null);
		return view;
	}

	private static String html(ContentShowView view)
	{
		// Returns null before the first load instead of throwing, so it can sit inside waitFor
		// conditions.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	private static void tapMenu(ContentShowView view, int id) throws Exception
	{
		RoboMenu menu = new RoboMenu(view.context);
		// Items are taken from onPrepareOptionsMenu, so the menu holds what the activity adds at
		// that point. An id that is missing makes findItem give null, and the click then throws.
		view.context.onPrepareOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(id)).click();
	}

	private static void tap(View view)
	{
		// Both events use the same time and position, so no movement separates them.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void contentLoadsAsHtmlAndItsToolbarGoesBackForwardAndRefreshes() throws Exception
	{
		ContentShowView view = openGuide();
		assertTrue(html(view).contains("Old town"));
		// track() is absent by default; readingSettingsApplyAndAreKept expects it only after the
		// optimize menu item is used.
		assertFalse(html(view).contains("track()"));
		assertTrue(Backend.visibleTexts(view.context).contains("City guide"));
		tap(view.menu);
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		view.webView.loadUrl("http://guide.example.org/markets");
		// The shadow web view does not call its client on loadUrl, so the history update is
		// reported by hand.
		shadowOf(view.webView).getWebViewClient().doUpdateVisitedHistory(view.webView, "http://guide.example.org/markets", false);
		// The shadow web view reports that it cannot go back unless told otherwise, and the back
		// button is expected to call goBack.
		shadowOf(view.webView).setCanGoBack(true);
		view.findViewById(R.id.content_back).performClick();
		assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
		// Going back records one entry in historyback, and going forward next makes it two.
		assertEquals(1, view.historyback.size());
		view.findViewById(R.id.content_forward).performClick();
		assertEquals(2, view.historyback.size());
		view.findViewById(R.id.content_refresh).performClick();
		// Refresh fetches the content again, which is the second hit on this path, and the wait
		// ends only once loading is false.
		Backend.waitFor(() -> backend.hits.get("/content/ContentShow.aspx") == 2 && !view.loading);
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilTheLast() throws Exception
	{
		ContentShowView view = openGuide();
		view.webView.scrollTo(0, 1);
		Backend.waitFor(() -> html(view).contains("Markets") && !view.loading);
		// The next page is appended after the first one, not in its place.
		assertTrue(html(view).indexOf("Old town") < html(view).indexOf("Markets"));
		view.webView.scrollTo(0, 2);
		// A further scroll leaves CurrentPage at 2, and no progress dialog is showing, so page 2
		// is the last.
		assertEquals(2, view.CurrentPage);
		assertFalse(view.progressDialog.isShowing());
	}

	@Test
	public void readingSettingsApplyAndAreKept() throws Exception
	{
		ContentShowView view = openGuide();
		tapMenu(view, ContentShowView.MENU_TEXT_SIZE);
		// Index 2 is the third size in the list, which the HTML is then expected to render as
		// 22px.
		shadowOf(Backend.dialog()).clickOnItem(2);
		Backend.waitFor(() -> html(view).contains("font-size:22px"));
		tapMenu(view, ContentShowView.MENU_NIGHT);
		Backend.waitFor(() -> html(view).contains("background:#000000"));
		tapMenu(view, ContentShowView.MENU_IMAGES);
		Backend.waitFor(() -> html(view).contains("img{display:none}"));
		tapMenu(view, ContentShowView.MENU_OPTIMIZE);
		Backend.waitFor(() -> html(view).contains("track()"));
		// A fresh reader opened afterwards shows all four settings, so they are kept beyond the
		// view that set them.
		ContentShowView again = openGuide();
		assertTrue(html(again).contains("font-size:22px") && html(again).contains("background:#000000") && html(again).contains("img{display:none}") && html(again).contains("track()"));
	}

	@Test
	public void openInBrowserAndShareHandOnTheContent() throws Exception
	{
		ContentShowView view = openGuide();
		tapMenu(view, ContentShowView.MENU_BROWSER);
		Intent browser = shadowOf(view.context).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser gets the content's source URL, not the backend path it was loaded from.
		assertEquals("http://guide.example.org/city", browser.getDataString());
		view.findViewById(R.id.content_share).performClick();
		Intent share = shadowOf(view.context).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("City guide", share.getStringExtra("Title"));
		ShareActivity shown = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertTrue(Backend.visibleTexts(shown).contains("City guide"));
	}

	@Test
	public void failedLoadShowsTheErrorDialogAndRetryLoadsAgain() throws Exception
	{
		ActionItem item = new ActionItem();
		// Type 290 is the reader's action type, the same one the in-page app link dispatches
		// below; the target missing is not in the backend's content.
		item.actionType = 290;
		item.target = "missing";
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog dialog = Backend.dialog();
		assertEquals("No such content", shadowOf(dialog).getTitle().toString());
		assertEquals("Retry", shadowOf(dialog).getItems()[0].toString());
		shadowOf(dialog).clickOnItem(0);
		// Retry must fetch again (the second hit) and show a new dialog, a different instance,
		// because the content is still missing.
		Backend.waitFor(() -> backend.hits.get("/content/ContentShow.aspx") == 2 && Backend.dialog() != dialog && Backend.dialog() != null);
	}

	@Test
	public void appLinkInWebViewDispatchesItsActionAndSslErrorsAreRefused() throws Exception
	{
		ContentShowView view = openGuide();
		// action: links are consumed (true) and turned into an ActionItem that starts a screen.
		assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "action:Type=290&Target=guide&Title=Guide"));
		Intent opened = shadowOf(view.context).getNextStartedActivity();
		assertEquals(290, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionType);
		final boolean[] cancelled = {false};
		// Only cancel is overridden, to record the call; the SslError passed is null.
		shadowOf(view.webView).getWebViewClient().onReceivedSslError(view.webView, new SslErrorHandler()
		{
			public void cancel()
			{
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void downloadLinkAsksForConfirmationFirst() throws Exception
	{
		ContentShowView view = openGuide();
		String url = backend.baseUrl() + "/files/map.pdf";
		shadowOf(view.webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
		// A download start does not open anything at once; it waits for the user to confirm first.
		assertNull(shadowOf(view.context).peekNextStartedActivity());
		AlertDialog dialog = Backend.dialog();
		assertEquals("Download this file?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> shadowOf(view.context).peekNextStartedActivity() != null);
		// Confirming starts a view intent whose data is the download's URL as given.
		assertEquals(url, shadowOf(view.context).getNextStartedActivity().getDataString());
	}

	@Test
	public void htmlModeOpensItsHomeUrlWithToolbarAndAsksBeforeExit() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(home, "Web app");
		HtmlModeActivity app = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		Backend.waitFor(() -> app.webView != null);
		assertEquals(backend.baseUrl() + "/web/app", shadowOf(app.webView).getLastLoadedUrl());
		shadowOf(app.webView).setCanGoBack(true);
		app.findViewById(R.id.backbtn).performClick();
		assertEquals(1, shadowOf(app.webView).getGoBackInvocations());
		View handle = app.findViewById(R.id.zhuiimgview);
		long now = SystemClock.uptimeMillis();
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A 55 px move between down and up makes this a drag, which must not open the button
		// panel.
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 60, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 60, 0));
		assertFalse(app.findViewById(R.id.btnpanel).getVisibility() == View.VISIBLE); // a drag is no tap
		tap(handle);
		assertEquals(View.VISIBLE, app.findViewById(R.id.btnpanel).getVisibility());
		app.findViewById(R.id.littlebtn).performClick();
		assertEquals("Menu", shadowOf(Backend.dialog()).getTitle().toString());
		app.findViewById(R.id.httpbtn).performClick();
		assertEquals("Leave the app?", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void shellShowsItsAdvertOnceThenOpensItsUrl() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(home, "HTML5 shell");
		PhoneGap shell = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		Backend.waitFor(() -> shell.advImageView != null && shell.advImageView.getDrawable() != null);
		shell.advImageView.performClick();
		assertEquals(290, ((ActionItem) shadowOf(shell).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		Backend.waitFor(() -> (backend.baseUrl() + "/web/shell").equals(shadowOf(shell.webView).getLastLoadedUrl()));
		// A second launch with the same intent loads its URL and has no advert layout, so the
		// advert was shown only once.
		PhoneGap again = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		Backend.waitFor(() -> shadowOf(again.webView).getLastLoadedUrl() != null);
		assertNull(again.advLayout);
	}
}
