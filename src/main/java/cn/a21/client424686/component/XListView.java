package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.FooterView;
import unnamed.PullDownListener;
import unnamed.PullUpListener;
import unnamed.RefreshCallback;
import unnamed.RefreshClickListener;

/**
 * A list that pages: isLastPage tells whether more can be loaded. With load-more enabled, a footer
 * shows its state (ready, loading, none) and reaching the end or tapping the footer loads more.
 * A pull down at the top or up at the end is told to its pull listeners.
 */
public class XListView extends ListView
{
	/**
	 * Set by the owner; while true neither scrolling to the end nor startLoadMore loads.
	 */
	public boolean isLastPage;
	public FooterView footerView;
	/** A load-more is running; set by startLoadMore, cleared by stopLoadMore. */
	public boolean loadingMore;
	/** A pull-down's refresh is showing until onRefreshComplete. */
	public boolean refreshing;
	/** When the last refresh completed, as onRefreshComplete was told. */
	public String updateTime = "";
	private RefreshCallback loadMoreCallback;
	private PullDownListener pullDownListener;
	private PullUpListener pullUpListener;
	private float downY;

	public XListView(Context context)
	{
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Adds the load-more footer; callback loads the next page. */
	public void enableLoadMore(RefreshCallback callback)
	{
		loadMoreCallback = callback;
		footerView = new FooterView(this, getContext());
		footerView.setOnClickListener(new RefreshClickListener(this));
		addFooterView(footerView);
		// Starts in state 0, the state stopLoadMore uses for the last page.
		footerView.setState(0);
		setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Needs more items than fit on screen, the last one in view, no load running and
				// more pages: with 10 visible of 25, this fires once the first visible reaches 15.
				// A list that fits whole never loads by itself.
				if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount && !loadingMore && !isLastPage)
					startLoadMore();
			}
		});
	}

	/** Loads the next page, unless this is the last. */
	public void startLoadMore()
	{
		// Also returns when enableLoadMore was never called, so the null footer is not touched.
		if (isLastPage || loadMoreCallback == null)
			return;
		// Set before the callback runs, so a callback that calls stopLoadMore at once leaves it
		// cleared.
		loadingMore = true;
		footerView.setState(2);
		loadMoreCallback.onRefresh();
	}

	/** A load ended: the footer offers more, or disappears on the last page. */
	public void stopLoadMore()
	{
		loadingMore = false;
		// footerView stays null when load-more was never enabled.
		if (footerView != null)
			footerView.setState(isLastPage ? 0 : 1);
	}

	public void setPullListeners(PullDownListener down, PullUpListener up)
	{
		pullDownListener = down;
		pullUpListener = up;
	}

	/** Ends the refresh a pull-down started, at time. */
	public void onRefreshComplete(String time)
	{
		refreshing = false;
		updateTime = time;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downY = event.getY();
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			float moved = event.getY() - downY;
			// A pull must pass one eighth of the height: 100 px on an 800 px list.
			int pull = getHeight() / 8;
			if (moved > pull && getFirstVisiblePosition() == 0 && pullDownListener != null)
			{
				refreshing = true;
				pullDownListener.onPullDown();
			}
			else if (-moved > pull && getLastVisiblePosition() >= getCount() - 1 && pullUpListener != null)
				pullUpListener.onPullUp();
		}
		// Every event still goes to the list, so scrolling and taps work; pulls are only watched.
		return super.dispatchTouchEvent(event);
	}
}
