/*
 * Builds a friend feed in code: an XListView with a clickable footer, a touch listener that
 * detects a pull-down from the top, and an activity refresh callback. The initial response seeds
 * the page counters, the last-page flag and the items. refresh and loadMore each set the loading
 * flag and start a worker thread. Those tasks update state through the static accessors and end by
 * calling refreshFooter. The page counters are volatile because they are shared with those
 * threads.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;
import unnamed.DeviceUtil;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoadTask;
import unnamed.FriendDynamicPageTask;
import unnamed.FriendDynamicRefreshTask;
import unnamed.FriendDynamicResponse;
import unnamed.RefreshCallback;

/**
 * The friends' feed: a list of their latest doings, 20 to a page. Pulling the list down from its
 * top (or the menu's refresh) loads page 1 again; the footer loads the next page until the last.
 */
public class WeShopFriendDynamicView extends LinearLayout
{
	private BaseActivity activity;
	private XListView listView;
	private TextView footer;
	private FriendDynamicAdapter adapter;
	private List items;
	/**
	 * Volatile so a value written on a load thread is seen on the UI thread and the reverse.
	 */
	private volatile int currentPage;
	private volatile int totalPages;
	/**
	 * Set by refresh and loadMore and cleared only by refreshFooter; loadMore checks it, refresh
	 * does not.
	 */
	private boolean loading;
	/**
	 * -1 means no pull is in progress; a touch-down records its y only when the list is at its
	 * top.
	 */
	private float downY = -1;

	public WeShopFriendDynamicView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, FriendDynamicResponse result)
	{
		this.activity = activity;
		listView = new XListView(activity, null);
		footer = new TextView(activity);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, DeviceUtil.dpToPx(activity, 12), 0, DeviceUtil.dpToPx(activity, 12));
		footer.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				loadMore();
			}
		});
		listView.addFooterView(footer);
		listView.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Example at 3 px per dp: the threshold is 240 px, so a down at y=100 with
				// position 0 visible and an up at y=350 moves 250 px and refreshes.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					downY = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
				else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > DeviceUtil.dpToPx(getContext(), 80))
					refresh();
				// Returning false leaves the event to the list, so normal scrolling and clicks
				// still work.
				return false;
			}
		});
		activity.refreshCallback = new RefreshCallback()
		{
			public void onRefresh()
			{
				refresh();
			}
		};
		currentPage = result.page.currentPage;
		totalPages = result.page.totalPages;
		// Example: page 1 of 1 gives true at once; page 1 of 3 gives false.
		listView.isLastPage = currentPage >= totalPages;
		items = result.items;
		adapter = new FriendDynamicAdapter(this, activity, items);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Posted, so the task runs later on the UI thread, after setData has returned.
		post(new FriendDynamicRefreshTask(this));
	}

	/** Loads page 1 again; it replaces the list. */
	private void refresh()
	{
		// No guard here, so a refresh may start while another load is running.
		loading = true;
		footer.setText(R.string.friend_loading);
		new Thread(new FriendDynamicLoadTask(this)).start();
	}

	/** Loads the page after the current one; it is appended. */
	private void loadMore()
	{
		if (loading || listView.isLastPage)
			return;
		loading = true;
		footer.setText(R.string.friend_loading);
		// Incremented before the thread starts, so the task sees the page to fetch, for example 1
		// becomes 2.
		currentPage++;
		new Thread(new FriendDynamicPageTask(this)).start();
	}

	/** The footer tells whether more can be loaded; a load has ended. */
	public static void refreshFooter(WeShopFriendDynamicView view)
	{
		// Changes a view's text, so it must be called on the UI thread.
		view.loading = false;
		view.footer.setText(view.listView.isLastPage ? R.string.friend_last_page : R.string.friend_more);
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view)
	{
		return view.activity;
	}

	public static int getCurrentPage(WeShopFriendDynamicView view)
	{
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopFriendDynamicView view, int page)
	{
		view.currentPage = page;
	}

	public static int getTotalPages(WeShopFriendDynamicView view)
	{
		return view.totalPages;
	}

	public static void setTotalPages(WeShopFriendDynamicView view, int pages)
	{
		view.totalPages = pages;
	}

	public static XListView getListView(WeShopFriendDynamicView view)
	{
		return view.listView;
	}

	public static View getRootView(WeShopFriendDynamicView view)
	{
		// Returns the view itself.
		return view;
	}

	public static List getItems(WeShopFriendDynamicView view)
	{
		return view.items;
	}

	public static void setItems(WeShopFriendDynamicView view, List items)
	{
		view.items = items;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view)
	{
		return view.adapter;
	}
}
