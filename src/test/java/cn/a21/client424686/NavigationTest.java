/*
 * Checks what BaseActivity adds around each hosted page: the header, the tab strip, the tip
 * banner, the menu bar and the touch view that turns a rightward drag into closing the screen.
 * Pages are opened through home entries against the StubBackend, as in ModulePageTest. Time-based
 * behaviour, such as the tip hiding itself and the menu's animation, is advanced with ShadowLooper
 * instead of real waits.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseActivity's own parts: header, tabs, tip banner, swipe back and its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest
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

	@Test
	public void hostedScreenShowsItsTitleAndBackClosesIt() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Talk"));
		// The header shows the label of the home entry that opened the page.
		assertEquals("Talk", ((TextView) page.findViewById(R.id.headertext)).getText().toString());
		page.findViewById(R.id.header_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void tabSelectsItsPage() throws Exception
	{
		// The Shop guide entry serves two tabs; the first is selected on open and its page's
		// content is shown.
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Shop guide"));
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.base_tabs);
		assertEquals(2, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());
		assertTrue(Backend.visibleTexts(page).contains("Spring collection"));
		tabs.getChildAt(1).performClick();
		// Tapping tab 1 replaces the content, so the first tab's text disappears and the selection
		// moves to the new tab.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Window"));
		assertTrue(tabs.getChildAt(1).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		assertFalse(Backend.visibleTexts(page).contains("Spring collection"));
	}

	@Test
	public void tipBannerShowsAndHidesItself() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "News"));
		assertEquals(View.VISIBLE, page.tipView.getVisibility());
		assertEquals("2 new posts", page.tipView.getText().toString());
		// Three seconds of looper time are enough for the banner to hide itself; a click on it
		// hides it at once.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, page.tipView.getVisibility());
		page.showTip("again");
		page.tipView.performClick();
		assertEquals(View.GONE, page.tipView.getVisibility());
	}

	@Test
	public void rightwardSwipeSlidesTheScreenAwayButNotWhileTouchIsLocked() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Talk"));
		// With dy at 3 the drag stays nearly horizontal, and its 290-pixel run to the right slides
		// the Talk page away until it finishes.
		swipe(page, 3);
		Backend.waitFor(page::isFinishing);

		BaseActivity gallery = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Gallery"));
		// The same drag on the gallery neither finishes it nor moves the view, because touch is
		// locked there.
		swipe(gallery, 3);
		ShadowLooper.idleMainLooper();
		assertFalse(gallery.isFinishing());
		assertEquals(0f, gallery.touchView.getTranslationX(), 0f);
	}

	/** A rightward drag across the content, dy pixels off the horizontal. */
	private static void swipe(BaseActivity page, int dy)
	{
		long t = SystemClock.uptimeMillis();
		page.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		page.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 100 + dy, 0));
		page.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 300, 100 + dy, 0));
	}

	@Test
	public void withoutNetworkADialogSaysSoAndItsButtonClosesIt() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the home activity shows network_error in a dialog during setup,
		// and its button only dismisses it.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		main activity = org.robolectric.Robolectric.buildActivity(main.class).setup().get();
		AlertDialog dialog = Backend.dialog();
		assertEquals(activity.getString(R.string.network_error), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Opens the menu and then lets one second of looper time pass so its animation ends before
	 * entries are read.
	 */
	private static BaseActivity openMenu(BaseActivity page) throws Exception
	{
		page.findViewById(R.id.header_menu).performClick();
		Backend.waitFor(() -> page.menuBar.getVisibility() == View.VISIBLE);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return page;
	}

	private static View menuEntry(BaseActivity page, int index)
	{
		// Entries are built from the grid's adapter rather than taken from laid-out children, so
		// an index follows adapter order: 0 is Home, 3 Reload, 4 Members and 5 News, as the text
		// check shows.
		android.widget.GridView grid = (android.widget.GridView) page.menuBar.getChildAt(0);
		return grid.getAdapter().getView(index, null, grid);
	}

	@Test
	public void menuBarOpensClosesAndItsEntriesAct() throws Exception
	{
		main home = Backend.startMain();
		BaseActivity page = openMenu(Backend.open(Backend.tapHomeEntry(home, "Talk")));
		assertTrue(Backend.visibleTexts(page).toString().contains("Home, Options, Page action, Reload, Members, News"));
		page.menuBar.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, page.menuBar.getVisibility());

		openMenu(page);
		menuEntry(page, 0).performClick();
		android.content.Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertEquals(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());

		// The Reload entry must request the module page exactly once more.
		int loads = backend.hits.get("/module/Module.aspx");
		menuEntry(page, 3).performClick();
		Backend.waitFor(() -> backend.hits.get("/module/Module.aspx") == loads + 1);

		// The stub still refuses members even with loggedIn set; the flag is static and outlives
		// the test, so it is put back straight after.
		MyApplication.loggedIn = true;
		menuEntry(page, 4).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Please log in first", shadowOf(Backend.dialog()).getTitle().toString());
		MyApplication.loggedIn = false;

		menuEntry(page, 5).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("news", ((unnamed.ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).target);
	}

	@Test
	public void touchOnThePageClosesTheOpenMenu() throws Exception
	{
		BaseActivity page = openMenu(Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Talk")));
		long t = SystemClock.uptimeMillis();
		// A single down event on the page is enough to close an open menu.
		page.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, page.menuBar.getVisibility());
	}
}
