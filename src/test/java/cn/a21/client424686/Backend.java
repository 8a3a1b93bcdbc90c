package cn.a21.client424686;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import unnamed.UrlBuilder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the stub backend and points the app's base URL and UMS download settings at it.
 */
final class Backend
{
	/**
	 * A new stub per call; pointAt runs before returning, so any activity built afterwards uses
	 * it.
	 */
	static StubBackend start() throws Exception
	{
		StubBackend backend = new StubBackend();
		pointAt(backend.baseUrl());
		return backend;
	}

	/** Points the base URL setting at baseUrl, and the UMS plug-in's download setting at the same path there. */
	static void pointAt(String baseUrl)
	{
		Context context = RuntimeEnvironment.getApplication();
		// Keeps the path of the bundled UMS download URL and puts the stub's base URL in front of
		// it.
		String umsPath = android.net.Uri.parse(context.getString(R.string.ums_apk_url)).getPath();
		context.getSharedPreferences(UrlBuilder.SETTINGS, Context.MODE_PRIVATE).edit().putString(UrlBuilder.BASE_URL, baseUrl).putString(WeShopPayActivity.UMS_APK_URL, baseUrl + umsPath).commit();
	}

	/** Runs the main looper until condition holds; fails after thirty seconds (busy machines). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		while (true)
		{
			// Runs every task queued on the main looper; backend replies arrive on other threads
			// and only take effect when posted work runs here.
			shadowOf(Looper.getMainLooper()).idle();
			// Checked after idling, so a condition that is already true still idles the looper
			// once; scrollToEnd relies on this.
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			// Gives background threads time to deliver before the next idle.
			Thread.sleep(20);
		}
	}

	/** The alert showing last, leaving out wait dialogs; null when there is none. */
	static android.app.AlertDialog dialog()
	{
		List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// Newest first; ProgressDialog is an AlertDialog, so it is left out explicitly.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof android.app.AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog) && shown.get(i).isShowing())
				return (android.app.AlertDialog) shown.get(i);
		return null;
	}

	/** The texts of the views a person sees on activity's screen. */
	static List<String> visibleTexts(Activity activity)
	{
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts)
	{
		// A hidden view drops its whole subtree; texts come in depth-first order.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	static main startMain() throws Exception
	{
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// "Members" showing is taken as the home page having loaded its entries.
		Backend.waitFor(() -> Backend.visibleTexts(activity).contains("Members"));
		return activity;
	}

	static ListView list(View root)
	{
		if (root instanceof ListView)
			return (ListView) root;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
			{
				ListView found = list(((android.view.ViewGroup) root).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the home entry titled title and returns the intent that opens its page. */
	static Intent tapHomeEntry(main activity, String title) throws Exception
	{
		ListView entries = list(activity.contentLayout);
		// Only laid-out rows are searched; every row whose texts include title is clicked.
		for (int i = 0; i < entries.getChildCount(); i++)
		{
			List<String> texts = new ArrayList<String>();
			collect(entries.getChildAt(i), texts);
			if (texts.contains(title))
				entries.getChildAt(i).performClick();
		}
		// Either a started page or an alert ends the wait; when only an alert shows, null is
		// returned.
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || Backend.dialog() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	static BaseActivity open(Intent intent) throws Exception
	{
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// More than one visible text is taken as the page having loaded content.
		Backend.waitFor(() -> Backend.visibleTexts(page).size() > 1);
		return page;
	}
}
