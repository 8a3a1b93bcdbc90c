/*
 * The frame fills the page as a backdrop with the grid pinned to its bottom, and the frame's own
 * click listener catches taps outside the grid. show and hide only start a slide of the grid and
 * hand it a listener. The shown and animating flags change only through the static setters, and
 * these flags keep show, hide and toggle from acting twice during a slide.
 */
package cn.a21.client424686.view;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import unnamed.ActionCallbackInterface;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideListener;
import unnamed.MenuBarShowListener;

/**
 * The menu bar: a grid of the screen's menu entries that slides up over the page; a tap beside it
 * closes it.
 */
public class BaseMenuBar extends FrameLayout
{
	private final BaseActivity activity;
	private final GridView grid;
	private boolean shown;
	private boolean animating;

	public BaseMenuBar(BaseActivity activity, ArrayList items, String title)
	{
		super(activity);
		this.activity = activity;
		setBackgroundColor(0x88000000);
		// Starts hidden; show makes the frame visible before the slide so the motion can be seen.
		setVisibility(GONE);
		setOnClickListener(new MenuBarClickListener(this));
		grid = new GridView(activity);
		grid.setNumColumns(4);
		grid.setBackgroundColor(0xFFFFFFFF);
		grid.setAdapter(new MenuAdapter(this, activity, items, title));
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void toggle()
	{
		if (shown)
			hide();
		else
			show();
	}

	public void show()
	{
		// Ignored while a slide runs, so quick repeated taps do not stack animations.
		if (shown || animating)
			return;
		setVisibility(VISIBLE);
		slide(1, 0, new MenuBarShowListener(this));
	}

	public void hide()
	{
		if (!shown || animating)
			return;
		slide(0, 1, new MenuBarHideListener(this));
	}

	private void slide(float from, float to, Animation.AnimationListener listener)
	{
		// Offsets are fractions of the grid's own height: 1 to 0 slides it up from just below its
		// place, and 0 to 1 slides it back down.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(250);
		animation.setAnimationListener(listener);
		grid.startAnimation(animation);
	}

	public static ActionCallbackInterface getActionCallback(BaseMenuBar bar)
	{
		return bar.activity.actionCallback;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar)
	{
		return bar.activity.imageLoader;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating)
	{
		bar.animating = animating;
	}

	/** A hidden bar leaves the page free for touches. */
	public static void setShown(BaseMenuBar bar, boolean shown)
	{
		bar.shown = shown;
		// The frame hides only when shown is cleared, so the hide slide stays visible until then.
		if (!shown)
			bar.setVisibility(GONE);
	}
}
