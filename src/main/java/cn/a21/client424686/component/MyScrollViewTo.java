/*
 * Moves the inner view's content by its scroll offset rather than by layout, and tracks that
 * offset in position. Touch handling writes position, step and target and starts the return. The
 * handler object advances and reads them through the static accessors, because the fields are
 * private.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ScrollHandler;

/**
 * Holds one inner view that follows a vertical drag; let go, it scrolls back to its place step by
 * step (ScrollHandler), by STEP pixels every 5 ms.
 */
public class MyScrollViewTo extends FrameLayout
{
	public static final int STEP = 10;
	private final ScrollHandler handler = new ScrollHandler(this);
	private View innerView;
	private int position;
	private int step;
	private int target;
	private boolean autoScrolling;
	private float downY;

	public MyScrollViewTo(Context context, View innerView)
	{
		super(context);
		this.innerView = innerView;
		addView(innerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// A new touch takes over from any return still running.
				autoScrolling = false;
				// Adding the current offset lets a new drag continue from where the view is:
				// position 30 with the finger at 200 gives downY 230, and a move to 150 then gives
				// position 80.
				downY = event.getY() + position;
				return true;
			case MotionEvent.ACTION_MOVE:
				position = (int) (downY - event.getY());
				innerView.scrollTo(0, position);
				return true;
			case MotionEvent.ACTION_UP:
				target = 0;
				// The step points back toward 0: a positive offset steps by -10, and zero or a
				// negative offset steps by +10.
				step = position > 0 ? -STEP : STEP;
				autoScrolling = true;
				handler.sendEmptyMessage(0);
				return true;
		}
		return super.onTouchEvent(event);
	}

	public static int getPosition(MyScrollViewTo view)
	{
		return view.position;
	}

	public static boolean isAutoScrolling(MyScrollViewTo view)
	{
		return view.autoScrolling;
	}

	/** Moves the position by step, stopping at the target. */
	public static void addPosition(MyScrollViewTo view, int step)
	{
		view.position += step;
		// Clamping stops overshoot: from 25 with step -10 the position goes 15, then 5, then -5,
		// which is set to 0.
		if ((step < 0 && view.position < view.target) || (step > 0 && view.position > view.target))
			view.position = view.target;
	}

	public static int getStep(MyScrollViewTo view)
	{
		return view.step;
	}

	public static void setTarget(MyScrollViewTo view, int target)
	{
		view.target = target;
	}

	public static View getInnerView(MyScrollViewTo view)
	{
		return view.innerView;
	}
}
