package cn.a21.client424686.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.XListView;

import java.util.Date;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ScrollStateTracker;
import unnamed.CouponListResult;
import unnamed.MListAdapter;
import unnamed.MListViewLoadTask;
import unnamed.MListViewRefreshTask;
import unnamed.MListViewReloader;
import unnamed.MListViewUpdater;
import unnamed.PullDownListener;
import unnamed.RefreshCallback;

/**
 * A paged list of entries (the coupon list CouponListTask opens): shows the first page it is
 * given; reaching the end or tapping the footer loads the next page from the list's source, in
 * pages of 20, until the last. A tap on an entry dispatches its action. A pull down, or a result
 * coming back from a screen it opened, loads it again from page 1.
 */
public class MListView extends FrameLayout
{
	private BaseActivity activity;
	private CouponListResult listInfo;
	private CouponListResult listResult;
	/**
	 * Page 1 unless the first result's paging says otherwise.
	 */
	private int currentPage = 1;
	private int loadedPage;
	private int pageCount;
	private List items;
	private MListAdapter listAdapter;
	private final ScrollStateTracker scrollTracker = new ScrollStateTracker(null);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private XListView listView;

	public MListView(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem actionItem, CouponListResult result)
	{
		this.activity = activity;
		this.listInfo = result;
		listView = new XListView(activity);
		addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.enableLoadMore(new RefreshCallback()
		{
			public void onRefresh()
			{
				// The footer asks for the page after the last one shown. For example, loadedPage 2
				// gives 3.
				load(loadedPage + 1);
			}
		});
		listView.setPullListeners(new PullDownListener()
		{
			public void onPullDown()
			{
				// Posted to the main-looper handler, so it runs on the UI thread after anything
				// posted earlier.
				handler.post(new MListViewUpdater(MListView.this));
			}
		}, null);
		activity.activityResultListener = new ActivityResultListener()
		{
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				handler.post(new MListViewReloader(MListView.this));
			}
		};
		listResult = result;
		// Without paging, currentPage stays 1, pageCount stays 0 and isLastPage is left as it was.
		if (result.paging != null)
		{
			currentPage = result.paging.currentPage;
			pageCount = result.paging.pageCount;
			// For example, page 3 of 3 marks the last page.
			listView.isLastPage = currentPage >= pageCount;
		}
		// Run directly, on the caller's thread, so the first page shows before loadedPage is set
		// from currentPage.
		new MListViewRefreshTask(this).run();
		loadedPage = currentPage;
		listView.stopLoadMore();
	}

	/** Fetches page on a thread; the list shows it when it comes, and the footer its new state. */
	private void load(int page)
	{
		// Set before the thread starts, because the load task reads the requested page from
		// currentPage.
		currentPage = page;
		final MListViewLoadTask task = new MListViewLoadTask(this);
		new Thread(new Runnable()
		{
			public void run()
			{
				// Runs on this worker thread, not the main one.
				task.run();
				handler.post(new Runnable()
				{
					public void run()
					{
						// Posted after anything the task posted to this handler, so it runs after
						// those. currentPage falls back to loadedPage and names the last page
						// shown.
						currentPage = loadedPage;
						listView.stopLoadMore();
						listView.onRefreshComplete(new Date().toString());
					}
				});
			}
		}).start();
	}

	public static BaseActivity getActivity(MListView view)
	{
		return view.activity;
	}

	public static CouponListResult getListInfo(MListView view)
	{
		return view.listInfo;
	}

	public static int getCurrentPage(MListView view)
	{
		return view.currentPage;
	}

	public static void setCurrentPage(MListView view, int page)
	{
		view.currentPage = page;
	}

	public static int getPageCount(MListView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int count)
	{
		view.pageCount = count;
	}

	public static CouponListResult getListResult(MListView view)
	{
		return view.listResult;
	}

	public static void setListResult(MListView view, CouponListResult result)
	{
		view.listResult = result;
	}

	public static XListView getListView(MListView view)
	{
		return view.listView;
	}

	public static Handler getHandler(MListView view)
	{
		return view.handler;
	}

	/** A page came: the list shows it (posted, as loads end off the main thread). */
	public static void notifyDataLoaded(final MListView view)
	{
		// Both runnables go to one handler and run in order. loadedPage takes currentPage after
		// the list has been refreshed.
		view.handler.post(new MListViewRefreshTask(view));
		view.handler.post(new Runnable()
		{
			public void run()
			{
				view.loadedPage = view.currentPage;
			}
		});
	}

	public static List getItems(MListView view)
	{
		return view.items;
	}

	public static void setItems(MListView view, List items)
	{
		view.items = items;
	}

	public static MListAdapter getListAdapter(MListView view)
	{
		return view.listAdapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter)
	{
		view.listAdapter = adapter;
	}

	public static ScrollStateTracker getScrollTracker(MListView view)
	{
		return view.scrollTracker;
	}

	/** Loads the list again from its first page. */
	public static void reload(MListView view)
	{
		// Cleared so the footer can load next pages again after page 1.
		view.listView.isLastPage = false;
		view.load(1);
	}
}
