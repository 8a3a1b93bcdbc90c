package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchCallback;

/**
 * The container that screens are added to. Every touch is told to its callback first; while it
 * is not touchable, its own gestures are off.
 */
public class LayoutRelative extends RelativeLayout
{
	public boolean gestureEnabled = true;
	private TouchCallback touchCallback;

	public LayoutRelative(Context context)
	{
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTouchCallback(TouchCallback callback)
	{
		touchCallback = callback;
	}

	public void setTouchable(boolean touchable)
	{
		gestureEnabled = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (touchCallback != null)
			touchCallback.onTouch(event);
		return super.dispatchTouchEvent(event);
	}
}
