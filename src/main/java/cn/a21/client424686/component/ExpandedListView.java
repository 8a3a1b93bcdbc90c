package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a scrolling page: as tall as all its rows, so the page scrolls, not the list.
 */
public class ExpandedListView extends ListView
{
	public ExpandedListView(Context context)
	{
		super(context);
	}

	public ExpandedListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		// An AT_MOST height this large lets the list measure every row and take their full height.
		// It is shifted right by 2 because a spec's top two bits hold its mode.
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
