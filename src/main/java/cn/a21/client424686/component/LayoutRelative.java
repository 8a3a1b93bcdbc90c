/*
 * Passes every touch to an optional callback, then feeds it to a gesture detector. When the
 * detector reports a gesture while the swiping flag is set and a listener exists, the layout
 * clears the flag and runs the listener. The event always continues to normal dispatch, so child
 * views still get it.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.ActionCallbackInterface;
import unnamed.LeftSwipeGestureListener;
import unnamed.TouchCallback;

/**
 * The container that screens are added to. Every touch is told to its callback first. With
 * swiping enabled and while touchable, a rightward swipe runs its listener once per gesture.
 */
public class LayoutRelative extends RelativeLayout
{
	public boolean swipeEnabled;
	public boolean gestureEnabled = true;
	private boolean swiping;
	private TouchCallback touchCallback;
	private ActionCallbackInterface listener;
	private final GestureDetector detector;

	public LayoutRelative(Context context)
	{
		// Delegates with null attributes so both constructors build the gesture detector.
		this(context, null);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The detector's listener gets this layout, so it can reach the swiping flag through the
		// static accessors.
		detector = new GestureDetector(context, new LeftSwipeGestureListener(this));
	}

	public void setTouchCallback(TouchCallback callback)
	{
		touchCallback = callback;
	}

	public void setListener(ActionCallbackInterface listener)
	{
		this.listener = listener;
	}

	public void setTouchable(boolean touchable)
	{
		gestureEnabled = touchable;
	}

	public static boolean isSwiping(LayoutRelative layout)
	{
		return layout.swiping;
	}

	public static void setSwiping(LayoutRelative layout, boolean swiping)
	{
		layout.swiping = swiping;
	}

	public static ActionCallbackInterface getListener(LayoutRelative layout)
	{
		return layout.listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Runs before detection and dispatch, so the callback also sees events that children
		// consume.
		if (touchCallback != null)
			touchCallback.onTouch(event);
		if (detector.onTouchEvent(event) && swiping && listener != null)
		{
			// Cleared before the listener runs, so one gesture triggers at most one action until
			// the flag is set again.
			swiping = false;
			listener.onAction();
		}
		return super.dispatchTouchEvent(event);
	}
}
