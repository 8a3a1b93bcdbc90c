/*
 * Builds the full-size viewer. The web view gets zoom controls plus error, progress and touch
 * handlers, and ImageLoadTask loads the picture for "SourceID" into it. The action list holds two
 * ActionItems with menu types 100 and 105. Listeners show or hide that list and the bar through
 * the public controls field.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.CloseViewerClickListener;
import unnamed.ImageLoadTask;
import unnamed.ViewerActionClickListener;
import unnamed.ViewerErrorWebViewClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerProgressChromeClient;
import unnamed.ViewerTouchListener;

/**
 * Shows the picture named by "SourceID" full size in a zoomable web view, with close and an
 * action list (home, reload).
 */
public class ImageViewerActivity extends Activity
{
	public Controls controls;
	public WebView webView;
	private String sourceId;

	/** The viewer's buttons: toggleActions() opens or closes the action list, showBar() brings the buttons back. */
	public final class Controls
	{
		private final View bar;
		private final ListView actions;

		Controls(View bar, ListView actions)
		{
			this.bar = bar;
			this.actions = actions;
		}

		public void toggleActions()
		{
			// Flips between VISIBLE and GONE only; a list that is INVISIBLE becomes VISIBLE.
			actions.setVisibility(actions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}

		public void showBar()
		{
			bar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requestWindowFeature throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ViewerErrorWebViewClient(this));
		webView.setWebChromeClient(new ViewerProgressChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		ListView list = (ListView) findViewById(R.id.viewer_actions);
		list.setOnTouchListener(new ViewerTouchListener(this));
		controls = new Controls(findViewById(R.id.viewer_bar), list);
		ArrayList items = new ArrayList();
		// One ActionItem per type with only menuType set; ActionListAdapter shows them in this
		// order.
		for (int type : new int[] {100, 105})
		{
			ActionItem item = new ActionItem();
			item.menuType = type;
			items.add(item);
		}
		list.setAdapter(new ActionListAdapter(this, this, items));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseViewerClickListener(this));
		findViewById(R.id.viewer_more).setOnClickListener(new ViewerActionClickListener(this));
		// Started last, after the web view and the listeners are set up.
		new ImageLoadTask(this, sourceId).execute();
	}

	public static String getSourceId(ImageViewerActivity activity)
	{
		return activity.sourceId;
	}
}
