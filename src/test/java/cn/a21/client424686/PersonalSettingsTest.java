/*
 * Robolectric tests that drive the personal center, the option list, the local settings screen and
 * the new-content polling service against a stub backend that is started before each test and
 * stopped after it. Each test builds activities with Robolectric and finds rows through the
 * recursive view-search helpers. It then clicks those rows and waits until the expected texts,
 * dialogs or started activities appear. Login state sits in static fields of MyApplication, which
 * the teardown resets. The polling tests write their quiet-hour keys into CheckNewService's
 * preferences before they poll.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.PersonalEndpoints;
import backend.StubBackend;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal center, option list, logout, update check, notification settings and new-content alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest
{
	private StubBackend backend;
	/**
	 * This is the preferences file that CheckNewService opens under its PREFS name. Tests read the
	 * notification choice and NewLastID from it and write quiet hours into it before polling.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(CheckNewService.PREFS, Context.MODE_PRIVATE);

	@Before
	public void startBackend() throws Exception
	{
		// A fresh stub backend for each test. Its hits map counts requests by path, and
		// quietHoursAskNothing relies on that to prove that no request was made.
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		// Login state lives in static fields, so without this reset a session set by
		// settingsFromMyPage would carry over into the next test.
		MyApplication.loggedIn = false;
		MyApplication.userId = "";
		MyApplication.verifyCode = "";
	}

	/**
	 * Depth-first search for the first ListView at or under root, returning null if there is none.
	 * For a view that is not a ViewGroup, the instanceof test in the loop condition ends the loop
	 * before any cast.
	 */
	private static ListView list(View root)
	{
		if (root instanceof ListView)
			return (ListView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			ListView found = list(((ViewGroup) root).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Returns the first child row whose TextViews include text exactly. Only rows the ListView has
	 * already laid out as children are searched, so a row that is off screen fails with an
	 * AssertionError.
	 */
	private static View rowWith(ListView list, String text)
	{
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	/**
	 * Gathers the text of every TextView at or under view, depth first in child order. Subclasses
	 * such as Button and EditText are included.
	 */
	private static java.util.List<String> texts(View view)
	{
		java.util.List<String> texts = new java.util.ArrayList<String>();
		if (view instanceof android.widget.TextView)
			texts.add(((android.widget.TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** Picks value as the settings screen does: the preference's listener, then the preference keeps it. */
	private static void choose(LocalSettingsActivity activity, String key, Object value)
	{
		android.preference.Preference preference = activity.findPreference(key);
		// The listener must accept the value (return true). The value is then stored by hand,
		// because calling the listener alone does not set the preference. List values must be
		// Strings and checkbox values Booleans; any other preference type fails the cast.
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
		if (preference instanceof ListPreference)
			((ListPreference) preference).setValue((String) value);
		else
			((CheckBoxPreference) preference).setChecked((Boolean) value);
	}

	private OptionListActivity options(Intent intent)
	{
		// setup() runs create, start, postCreate, resume and visible, so the list is laid out by
		// the time the activity is returned.
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/** Opens the option list as the menu bar does: no extras. */
	private OptionListActivity options()
	{
		return options(new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class));
	}

	@Test
	public void personalCenterShowsHeaderAndEntriesAndAnOpenedEntryRefreshesOnReturn() throws Exception
	{
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The home rows come from the backend, so the test waits for "My center" to show before
		// looking it up.
		Backend.waitFor(() -> Backend.visibleTexts(home).contains("My center"));
		rowWith(list(home.contentLayout), "My center").performClick();
		Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		// Robolectric only records the started intent, so the next page is built from that intent
		// by hand. The personal center is hosted in a BaseActivity.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The counter reads 0 on the first show and must reach 1 once the window is shown again
		// below.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Refreshed 0"));
		assertTrue(Backend.visibleTexts(page).containsAll(java.util.Arrays.asList("My center", "Guest", "News", "What is new in the shop", "About us", "Up to date")));

		// Only the row's top area is clicked. It starts an activity carrying the row's ActionItem,
		// whose target for News is "news".
		rowWith(list(page.contentLayout), "News").findViewById(R.id.personal_item_top).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("news", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).target);
		// Back on the page: its window shows again.
		page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
		// GONE is sent first so that VISIBLE arrives as a change from hidden to shown.
		page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Refreshed 1"));
	}

	@Test
	public void optionsOpenSettingsAndAccountManagement() throws Exception
	{
		OptionListActivity activity = options();
		// Index 0 of the visible texts is left out. Indexes 1 to 5 are the title followed by the
		// four rows, in this order.
		assertEquals("[Options, Settings, Account, Check for update, Log out]", Backend.visibleTexts(activity).subList(1, 6).toString());
		assertTrue(((android.widget.ImageView) rowWith(activity.listView, "Log out").findViewById(R.id.option_item_icon)).getDrawable() != null);
		rowWith(activity.listView, "Settings").performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		rowWith(activity.listView, "Account").performClick();
		// Account first asks for confirmation. The manage-account screen is started only after the
		// positive button, and possibly not at once, hence the wait.
		Backend.dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent account = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.a21.client424686.ManageAccountActivity", account.getComponent().getClassName());
		assertTrue(account.getBooleanExtra("isExtends", false));
	}

	@Test
	public void hideAccountLeavesOutTheAccountRow() throws Exception
	{
		// With HideAccount set to true, the Account row is gone, so the same comparison ends at
		// index 5 instead of 6.
		OptionListActivity activity = options(new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("HideAccount", true));
		assertEquals("[Options, Settings, Check for update, Log out]", Backend.visibleTexts(activity).subList(1, 5).toString());
	}

	/** Signed in as anna (user 1), then home, "My page" and its settings button, as the app opens Settings. */
	private OptionListActivity settingsFromMyPage() throws Exception
	{
		// Marks user 1 as logged in so that My page loads the user's page, which shows "Linen
		// House".
		MyApplication.loggedIn = true;
		MyApplication.userId = "1";
		MyApplication.verifyCode = "v1";
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "My page"));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Linen House"));
		page.findViewById(R.id.user_info_settings).performClick();
		// My page starts the option list for a result. Building the option list from that intent
		// lets it return its result code 10099 later.
		return options(shadowOf(page).getNextStartedActivityForResult().intent);
	}

	@Test
	public void logoutAfterConfirmationEndsTheSessionAndClosesTheUserPage() throws Exception
	{
		// The stored login string has the form user:verifyCode. Logout must send it to the backend
		// and then empty it.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "1:v1").commit();
		OptionListActivity activity = settingsFromMyPage();
		rowWith(activity.listView, "Log out").performClick();
		AlertDialog confirm = Backend.dialog();
		assertEquals("Log out now?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(activity::isFinishing);
		// Result 10099 with isFromUserInfo set is what the option list hands back to My page after
		// a confirmed logout.
		assertEquals(10099, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		// PersonalEndpoints.ended holds the login strings the backend received as logouts.
		assertTrue(PersonalEndpoints.ended.contains("1:v1"));
		assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
		assertEquals("", activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", null));
		// The next request carries no user: My page asks to log in.
		Backend.open(Backend.tapHomeEntry(Backend.startMain(), "My page"));
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Please log in to see your page", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void refusedLogoutShowsFailureAndKeepsTheScreen() throws Exception
	{
		// Nobody is logged in here, so the backend refuses the logout. The screen must stay open,
		// and its loading dialog must be dismissed.
		OptionListActivity activity = options();
		rowWith(activity.listView, "Log out").performClick();
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> "Logout failed".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertFalse(OptionListActivity.getLoadingDialog(activity).isShowing());
	}

	/**
	 * Clicks "Check for update" and returns the dialog once the check has finished and shown it.
	 */
	private AlertDialog checkForUpdate(OptionListActivity activity) throws Exception
	{
		rowWith(activity.listView, "Check for update").performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		return Backend.dialog();
	}

	@Test
	public void onlyANewerReleaseIsOfferedWithItsDownloadLink() throws Exception
	{
		OptionListActivity settings = settingsFromMyPage();
		// The stub's release is 2.0, served from this link on the stub server, and it is newer
		// than the app's 1.0.
		String link = backend.baseUrl() + "/app-2.0.apk";
		AlertDialog dialog = checkForUpdate(settings);
		// The labels use a full-width colon, and the download link forms the last line.
		assertEquals("Version：1.0\nNewest version：2.0\nWhat is new：Faster pages\n" + link, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted to the main looper, so the looper is idled before
		// the view intent is read from the application.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// The backend's release is the app's own version (R.string.version).
		PersonalEndpoints.release.put("Version", "1.0");
		assertEquals("You have the newest version", shadowOf(checkForUpdate(settings)).getMessage().toString());
	}

	@Test
	public void aFailedUpdateCheckShowsTheError() throws Exception
	{
		// Port 1 on localhost refuses connections, so the check fails and shows the network error
		// message.
		Backend.pointAt("http://127.0.0.1:1");
		assertEquals("Network error, please try again later", shadowOf(checkForUpdate(options())).getMessage().toString());
	}

	@Test
	public void notificationSwitchStartsAndStopsThePollingService() throws Exception
	{
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference notification = (CheckBoxPreference) activity.findPreference("bgnotification");
		// Row 0 is the notification checkbox. The first click checks it, saves bgnotification and
		// starts CheckNewService; the second click clears it and stops the service.
		activity.getListView().performItemClick(null, 0, 0);
		assertTrue(notification.isChecked());
		assertEquals("On", notification.getSummary());
		assertTrue(prefs.getBoolean("bgnotification", false));
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		activity.getListView().performItemClick(null, 0, 0);
		assertFalse(prefs.getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void intervalQuietHoursAndVibrateAreKept() throws Exception
	{
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		// The interval is in minutes, so "60" is shown as "1 hour". Start and end are hours of the
		// day, shown as "22:00" and "6:00".
		choose(activity, "interval", "60");
		choose(activity, "starttime", "22");
		choose(activity, "endtime", "6");
		choose(activity, "vibrate", false);
		assertEquals("1 hour", activity.findPreference("interval").getSummary());
		// A new interval restarts the polling service.
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		// A second activity reads the values back, which shows they were saved and not just
		// displayed.
		LocalSettingsActivity again = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		assertEquals("1 hour", again.findPreference("interval").getSummary());
		assertEquals("22:00", again.findPreference("starttime").getSummary());
		assertEquals("6:00", again.findPreference("endtime").getSummary());
		assertFalse(((CheckBoxPreference) again.findPreference("vibrate")).isChecked());
	}

	private Intent pollOnce() throws Exception
	{
		// Runs a single poll: the service is created and sent one start command with flags 0 and
		// startId 1. The alert is started from the application context, so its intent is read from
		// the application's shadow.
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void newContentRaisesTheAlertAndOpenShowsItInMain() throws Exception
	{
		// Start and end are both hour 0. Unlike the hour range in quietHoursAskNothing, this
		// setting lets the poll go on.
		prefs.edit().putString("starttime", "0").putString("endtime", "0").commit();
		// Posts new content on the stub. The alert and main later carry it under id 2.
		PersonalEndpoints.post("Summer sale starts today");
		Intent alert = pollOnce();
		assertEquals(AlarmAlert.class.getName(), alert.getComponent().getClassName());
		AlarmAlert activity = Robolectric.buildActivity(AlarmAlert.class, alert).setup().get();
		assertEquals("Summer sale starts today", shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), open.getComponent().getClassName());
		// Main receives the new content's id 2, shows the same message, and stores the id as
		// NewLastID in the polling preferences.
		assertEquals(2, open.getLongExtra("NewLastID", 0));
		main home = Robolectric.buildActivity(main.class, open).setup().get();
		assertEquals("Summer sale starts today", shadowOf(Backend.dialog()).getMessage().toString());
		assertEquals(2, prefs.getLong("NewLastID", 0));
	}

	@Test
	public void dismissClosesTheAlert() throws Exception
	{
		prefs.edit().putString("starttime", "0").putString("endtime", "0").commit();
		AlarmAlert activity = Robolectric.buildActivity(AlarmAlert.class, pollOnce()).setup().get();
		// With nothing posted, the stub's latest content is the welcome message.
		assertEquals("Welcome to the shop", shadowOf(Backend.dialog()).getMessage().toString());
		Backend.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The negative button closes the alert without opening main.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void quietHoursAskNothing() throws Exception
	{
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Quiet hours run from the current hour to the next one, wrapping with % 24: at hour 23,
		// start is 23 and end is 0. The current hour falls inside the range, so the poll must send
		// nothing.
		prefs.edit().putString("starttime", String.valueOf(hour)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Gives a background request time to happen before the test checks that none did. The
		// looper is idled both before and after the wait so that posted work on either side of it
		// runs.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A null count means CheckNew.aspx was never requested.
		assertNull(backend.hits.get("/utility/CheckNew.aspx"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
