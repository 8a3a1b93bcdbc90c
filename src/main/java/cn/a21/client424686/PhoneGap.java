/*
 * Hosts an inner web view that fills a frame layout and, on a background thread, fetches the
 * "phonegap" advert config and then runs the advert-show step. Advert state lives on the activity
 * and is reached through static accessors that take the instance: two count-one latches, the
 * fade-out runnable, the shown flag and the preferences. Every create replaces both latches, so a
 * new instance never inherits latches already counted down. openUrl loads pages into the web view,
 * and file picks that come back on request 1 are handed to it.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import cn.a21.client424686.view.InnerWebView;
import unnamed.AdvConfig;
import unnamed.AdvFadeOutRunnable;
import unnamed.AdvShowRunnable;
import unnamed.ApiClient;
import unnamed.PreferenceStore;
import unnamed.UrlBuilder;

/**
 * The HTML5 shell: shows the launch advert (at most once per its interval, until its display
 * time ends or it is touched or tapped), then opens the "url" extra in an inner web view.
 */
public class PhoneGap extends Activity
{
	public Handler handler = new Handler();
	public LinearLayout advLayout;
	public ImageView advImageView;
	public AdvConfig advConfig;
	/**
	 * Static, so the static getters can return them without an instance; onCreate renews them
	 * before the loader thread starts.
	 */
	private static CountDownLatch advLoadLatch = new CountDownLatch(1);
	private static CountDownLatch advCloseLatch = new CountDownLatch(1);
	private Runnable hideAdv;
	private PreferenceStore preferences;
	private boolean advShown;
	private FrameLayout contentView;
	public InnerWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		advLoadLatch = new CountDownLatch(1);
		advCloseLatch = new CountDownLatch(1);
		hideAdv = new AdvFadeOutRunnable(this);
		contentView = new FrameLayout(this);
		webView = new InnerWebView(this);
		contentView.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(contentView);
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// Runs off the main thread; if it throws, the failure is only logged and
					// advConfig stays at whatever it held before.
					advConfig = ApiClient.getAdvConfig(PhoneGap.this, "phonegap");
				}
				catch (Exception e)
				{
					ApiClient.logDebug("PhoneGap", "advert: " + e);
				}
				// Runs on this same background thread, after the config fetch has finished or
				// failed.
				new AdvShowRunnable(PhoneGap.this).run();
			}
		}).start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick passes null instead of the returned intent.
		if (requestCode == 1)
			webView.onFileChosen(resultCode == RESULT_OK ? data : null);
	}

	public static CountDownLatch getAdvLoadLatch()
	{
		return advLoadLatch;
	}

	public static CountDownLatch getAdvCloseLatch()
	{
		return advCloseLatch;
	}

	public static Runnable getHideAdvRunnable(PhoneGap phoneGap)
	{
		return phoneGap.hideAdv;
	}

	/** The advert's load is over: one that never showed is taken away. */
	public static void finishAdv(PhoneGap phoneGap)
	{
		if (!phoneGap.advShown && phoneGap.advLayout != null)
			phoneGap.advLayout.setVisibility(View.GONE);
	}

	public static View getContentView(PhoneGap phoneGap)
	{
		return phoneGap.contentView;
	}

	/**
	 * Returns the same frame layout as getContentView, so the advert is layered over the web view.
	 */
	public static ViewGroup getAdvContainer(PhoneGap phoneGap)
	{
		return phoneGap.contentView;
	}

	public static void setPreferences(PhoneGap phoneGap, PreferenceStore preferences)
	{
		phoneGap.preferences = preferences;
	}

	public static PreferenceStore getPreferences(PhoneGap phoneGap)
	{
		return phoneGap.preferences;
	}

	public static boolean isAdvShown(PhoneGap phoneGap)
	{
		return phoneGap.advShown;
	}

	public static void setAdvShown(PhoneGap phoneGap, boolean shown)
	{
		phoneGap.advShown = shown;
	}

	/** Opens url (on the backend when relative) in the shell's web view. */
	public static void openUrl(PhoneGap phoneGap, String url)
	{
		if (url != null)
			phoneGap.webView.loadUrl(url.startsWith("http") ? url : UrlBuilder.getBaseUrl(phoneGap, url));
	}
}
