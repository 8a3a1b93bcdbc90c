/*
 * Hosts the HTML mode screen. onCreate reads the ActionItem extra into HtmlModeConfig and posts
 * HtmlModeHolder's initTask to the main handler. It then fetches the "html" advert on a background
 * thread; when one comes back, a posted runnable shows the icon layer, loads its image with
 * IconLoadTask and schedules fadeOut. Other classes reach this activity's state only through the
 * static getters and setters, including the drag state and the pending file-input callback that
 * onActivityResult completes.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AdvConfig;
import unnamed.ApiClient;
import unnamed.FadeOutTask;
import unnamed.HtmlModeConfig;
import unnamed.HtmlModeHolder;
import unnamed.IconLoadTask;

/**
 * The app's HTML mode: a web app on a home URL with a JS bridge ("zhuievent"), a floating menu
 * button and toolbar handle that can be dragged, a toolbar (back, forward, exit), and a promo icon
 * at start that fades after its display time; a tap on it runs its action.
 */
public class HtmlModeActivity extends Activity
{
	public String currentTitle = "";
	public String url;
	public HtmlModeConfig config;
	public WebView webView;
	public Handler handler = new Handler();
	public AdvConfig advConfig;
	/**
	 * Static but replaced in each onCreate, so getIconLatch returns the latch of the latest
	 * instance; code waiting on an earlier latch keeps waiting on that older object.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	private LinearLayout toolbarPanel;
	private ImageView toolbarHandle, menuButton, backButton, forwardButton, stopButton, exitButton;
	private View iconLayout;
	private FadeOutTask fadeOut;
	/**
	 * screenHeight is the display height in pixels, read once in onCreate.
	 */
	private int originY, screenHeight;
	private boolean dragging, moved, iconShown;
	/**
	 * Holds the page's file-input callback until the request-code-1 result arrives, then it is
	 * cleared so the callback is answered once.
	 */
	private ValueCallback uploadMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		config = new HtmlModeConfig(this, item);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		iconLayout = findViewById(R.id.html_icon_layout);
		fadeOut = new FadeOutTask(this);
		// A fresh latch is set before the advert thread starts, so IconLoadTask counts down the
		// one this instance hands out.
		iconLatch = new CountDownLatch(1);
		// Posted rather than run here, so initTask runs on the main thread only after onCreate has
		// returned.
		handler.post(new HtmlModeHolder(this).initTask);
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// The network fetch stays off the main thread; a null reply means no advert,
					// and the icon layer keeps the visibility set by the layout.
					final AdvConfig adv = ApiClient.getAdvConfig(HtmlModeActivity.this, "html");
					if (adv == null)
						return;
					handler.post(new Runnable()
					{
						public void run()
						{
							// Fields and views are changed only inside this posted runnable, on
							// the main thread.
							advConfig = adv;
							iconLayout.setVisibility(View.VISIBLE);
							new IconLoadTask(HtmlModeActivity.this, HtmlModeActivity.this, (ImageView) findViewById(R.id.html_icon), adv.actions).execute(new String[] {adv.imageUrl});
							// displayTime is the postDelayed delay in milliseconds; for example,
							// 3000 runs fadeOut three seconds after the icon appears.
							handler.postDelayed(fadeOut, adv.displayTime);
						}
					});
				}
				catch (Exception e)
				{
					// A failed advert is only logged; the HTML mode runs on without it.
					ApiClient.logDebug("HtmlMode", "advert: " + e);
				}
			}
		}).start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Marks this as the front activity, the one MyApplication.exitApp finishes.
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadMessage != null)
		{
			// A cancelled chooser or a missing intent passes null, which tells the page no file
			// was picked; otherwise the page gets the chosen URI.
			uploadMessage.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
			uploadMessage = null;
		}
	}

	/** Counted down once the promo icon's image is in (or failed). */
	public static CountDownLatch getIconLatch()
	{
		return iconLatch;
	}

	/** The fade that hides the promo icon. */
	public static Runnable getIconFadeOut(HtmlModeActivity activity)
	{
		return activity.fadeOut;
	}

	/** The promo icon's layer. */
	public static View getIconLayout(HtmlModeActivity activity)
	{
		return activity.iconLayout;
	}

	public static void setIconShown(HtmlModeActivity activity, boolean shown)
	{
		activity.iconShown = shown;
	}

	/** Drag state of the floating buttons: last Y, dragging, moved since down. */
	public static void setDragOriginY(HtmlModeActivity activity, int y)
	{
		activity.originY = y;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging)
	{
		activity.dragging = dragging;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved)
	{
		activity.moved = moved;
	}

	public static int getDragOriginY(HtmlModeActivity activity)
	{
		return activity.originY;
	}

	public static boolean isDragging(HtmlModeActivity activity)
	{
		return activity.dragging;
	}

	public static int getScreenHeight(HtmlModeActivity activity)
	{
		return activity.screenHeight;
	}

	public static boolean hasMoved(HtmlModeActivity activity)
	{
		return activity.moved;
	}

	/** The pending callback of the page's file input. */
	public static void setUploadMessage(HtmlModeActivity activity, ValueCallback callback)
	{
		activity.uploadMessage = callback;
	}

	public static ValueCallback getUploadMessage(HtmlModeActivity activity)
	{
		return activity.uploadMessage;
	}

	public static void setToolbarPanel(HtmlModeActivity activity, LinearLayout view)
	{
		activity.toolbarPanel = view;
	}

	public static void setToolbarHandle(HtmlModeActivity activity, ImageView view)
	{
		activity.toolbarHandle = view;
	}

	public static void setMenuButton(HtmlModeActivity activity, ImageView view)
	{
		activity.menuButton = view;
	}

	public static void setBackButton(HtmlModeActivity activity, ImageView view)
	{
		activity.backButton = view;
	}

	public static void setForwardButton(HtmlModeActivity activity, ImageView view)
	{
		activity.forwardButton = view;
	}

	public static void setStopButton(HtmlModeActivity activity, ImageView view)
	{
		activity.stopButton = view;
	}

	public static void setExitButton(HtmlModeActivity activity, ImageView view)
	{
		activity.exitButton = view;
	}

	/** The toolbar: the button panel. */
	public static LinearLayout getToolbarPanel(HtmlModeActivity activity)
	{
		return activity.toolbarPanel;
	}

	/** The floating handle that opens the toolbar. */
	public static ImageView getToolbarHandle(HtmlModeActivity activity)
	{
		return activity.toolbarHandle;
	}

	/** The floating menu button. */
	public static ImageView getMenuButton(HtmlModeActivity activity)
	{
		return activity.menuButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity)
	{
		return activity.backButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity)
	{
		return activity.forwardButton;
	}

	public static ImageView getStopButton(HtmlModeActivity activity)
	{
		return activity.stopButton;
	}

	/** The toolbar's exit button. */
	public static ImageView getExitButton(HtmlModeActivity activity)
	{
		return activity.exitButton;
	}
}
