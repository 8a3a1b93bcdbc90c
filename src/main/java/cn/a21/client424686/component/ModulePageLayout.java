/*
 * Renders a module page as a plain list or, when its config names an animation, as a flipper that
 * starts on the adapter's first item and is driven by a five-second timer when there is more than
 * one item. Both modes register a page touch listener on the activity's touch view. Static
 * accessors give the adapter, flip handler and timer task the activity's image loader, default
 * images, screen width, theme colours and the slide index.
 */
package cn.a21.client424686.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Timer;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.FlipViewHolder;
import unnamed.ImageLoader;
import unnamed.ModulePage;
import unnamed.PageFlipHandler;
import unnamed.PageFlipper;
import unnamed.PageItemAdapter;
import unnamed.PageTimerTask;
import unnamed.PageTouchListener;

/**
 * Shows a module page's items in its theme: as a list, or as a slide show when the page names a
 * flip animation.
 */
public class ModulePageLayout extends LinearLayout
{
	/** Background and text colour of each theme; themes 8 and 9 stripe their rows. */
	private static final int[] BACKGROUNDS = {0xFFFFFFFF, 0xFF202020, 0xFFF3EFE6, 0xFFE8F0FA, 0xFFEAF5E9, 0xFFFBEAEA, 0xFF2B3A4A, 0xFF3A2B2B, 0xFFFFFFFF, 0xFFFFFFFF};
	/**
	 * Indexed in parallel with BACKGROUNDS, so each theme id selects one background and one text
	 * colour.
	 */
	private static final int[] TEXT_COLORS = {0xFF222222, 0xFFEEEEEE, 0xFF4A3B22, 0xFF1D3557, 0xFF1E4620, 0xFF6B1E1E, 0xFFEEEEEE, 0xFFEEEEEE, 0xFF222222, 0xFF222222};

	public PageFlipHandler flipHandler;
	private BaseActivity activity;
	private Bitmap defaultImageLarge;
	private int pageIndex;
	private Timer timer;
	/**
	 * Even and odd row colours in two pairs, handed out by getThemeColors.
	 */
	private final ThemeColors themeColors = new ThemeColors();

	public static final class ThemeColors
	{
		public int evenColorA = 0xFFFFFFFF;
		public int oddColorA = 0xFFF0F0F0;
		public int evenColorB = 0xFFFFFFFF;
		public int oddColorB = 0xFFFFF4E0;
	}

	public ModulePageLayout(Context context)
	{
		super(context);
	}

	/** Builds the page's rows: a list, or a slide show turning every five seconds. */
	public void render(ModulePage page, Activity owner)
	{
		activity = (BaseActivity) owner;
		removeAllViews();
		// Stops the previous page's timer, so rendering again does not leave an older slide show
		// running.
		if (timer != null)
			timer.cancel();
		timer = null;
		PageItemAdapter adapter = new PageItemAdapter(this, owner, page.items, page.config);
		// Set in both modes, before the branch.
		activity.touchView.setTouchCallback(new PageTouchListener(this, activity));
		if (page.config.animation == 0)
		{
			ListView list = new ListView(owner);
			list.setAdapter(adapter);
			addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// List mode creates no timer, so isBusy reports false.
			return;
		}
		FlipViewHolder holder = new FlipViewHolder();
		holder.flipper = new PageFlipper(owner);
		addView(holder.flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageIndex = 0;
		flipHandler = new PageFlipHandler(this, page.items.size(), holder, page.config, adapter, null);
		// The slide show requires at least one item: the first slide is built from position 0.
		holder.flipper.first.addView(adapter.getView(0, null, null));
		if (page.items.size() > 1)
		{
			timer = new Timer();
			// First turn after five seconds, then every five seconds.
			timer.schedule(new PageTimerTask(this), 5000, 5000);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Stops the slide show when the view leaves the window.
		if (timer != null)
			timer.cancel();
	}

	public static Context getContext(ModulePageLayout layout)
	{
		return layout.activity;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout)
	{
		return layout.activity.imageLoader;
	}

	public static Bitmap getDefaultImage(ModulePageLayout layout)
	{
		return layout.activity.defaultImage;
	}

	public static Bitmap getDefaultImageLarge(ModulePageLayout layout)
	{
		// Decoded on first use and then reused for later calls.
		if (layout.defaultImageLarge == null)
			layout.defaultImageLarge = BitmapFactory.decodeResource(layout.getResources(), R.drawable.default_image_large);
		return layout.defaultImageLarge;
	}

	public static int getWidth(ModulePageLayout layout)
	{
		return layout.activity.screenWidth;
	}

	/** Gives row the theme's background and returns its text colour. */
	public static int applyTheme(ModulePageLayout layout, View row, int themeId)
	{
		// Any id outside 0 to 9 falls back to theme 0. For example, themeId 12 gives a white
		// background and text colour 0xFF222222, while themeId 1 gives 0xFF202020 with 0xFFEEEEEE.
		int theme = themeId >= 0 && themeId < BACKGROUNDS.length ? themeId : 0;
		row.setBackgroundColor(BACKGROUNDS[theme]);
		return TEXT_COLORS[theme];
	}

	public static ThemeColors getThemeColors(ModulePageLayout layout)
	{
		return layout.themeColors;
	}

	public static int getPageIndex(ModulePageLayout layout)
	{
		return layout.pageIndex;
	}

	public static void setPageIndex(ModulePageLayout layout, int index)
	{
		layout.pageIndex = index;
	}

	public static void nextPageIndex(ModulePageLayout layout)
	{
		// Adds one without wrapping.
		layout.pageIndex++;
	}

	/** A running slide show keeps the sliding view from taking the touch. */
	public static boolean isBusy(ModulePageLayout layout)
	{
		return layout.timer != null;
	}
}
