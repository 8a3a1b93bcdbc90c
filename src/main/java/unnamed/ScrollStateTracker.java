package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener that keeps the scroll state for the list's adapter and hands the
 * scroll position on to listener.
 */
public class ScrollStateTracker implements AbsListView.OnScrollListener
{
	private final ListScrollListener listener;
	private int scrollState;

	public ScrollStateTracker(ListScrollListener listener)
	{
		this.listener = listener;
	}

	public int getScrollState()
	{
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// The state is only stored here, for getScrollState.
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// listener may be null, in which case positions are dropped.
		if (listener != null)
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
