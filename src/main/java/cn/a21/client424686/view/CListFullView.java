package cn.a21.client424686.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;

import java.util.ArrayList;
import java.util.Date;

import unnamed.ActionItem;
import unnamed.ReplyStatus;
import unnamed.CListFullLoadTask;
import unnamed.CListFullRefreshListener;
import unnamed.CListFullReloadListener;
import unnamed.CListFullRetryListener;
import unnamed.CListFullScrollListener;
import unnamed.CListFullUpdateTask;
import unnamed.ListResult;

/**
 * A served list (its action's Target) shown page by page: scrolling to the end or pulling up loads
 * the next page under a "loading" footer; a failed load shows its message as a row, and a tap on
 * that row, like a pull down, loads the list again from page 1.
 */
public class CListFullView extends LinearLayout
{
	private BaseActivity activity;
	private String target;
	private String extraParam;
	private String title;
	private int page;
	private int loadedPage;
	private int pageCount;
	private ListResult result;
	private boolean failed;
	private boolean loading;
	/**
	 * Starts true because init's first load is page 1, like a reload. loadNextPage sets it false
	 * and reload sets it true again.
	 */
	private boolean refresh = true;
	/**
	 * -1 means no first visible position has been recorded yet. reload sets it back to -1.
	 */
	private int lastFirstVisible = -1;
	/**
	 * Bound to the main looper, so runnables posted from the loader thread run on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final ArrayList listItems = new ArrayList();
	private final ArrayList elementItems = new ArrayList();
	private XListView listView;
	private TextView footerView;
	private CListFullLoadTask loadTask;

	public CListFullView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		target = action.target;
		extraParam = action.actionParam;
		title = action.title;
		setOrientation(VERTICAL);
		listView = new XListView(activity);
		// Height 0 with weight 1 gives the list all the height the footer leaves, so the footer
		// stays on screen below it.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footerView = new TextView(activity);
		footerView.setText(R.string.list_loading);
		// Hidden until loadNextPage shows it for a next page. showError hides it again.
		footerView.setVisibility(View.GONE);
		addView(footerView);
		loadTask = new CListFullLoadTask(this);
		listView.setPullListeners(new CListFullRefreshListener(this), new CListFullRetryListener(this));
		final CListFullScrollListener scrollListener = new CListFullScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				scrollListener.onScroll(first, visible, total);
			}
		});
		start(1);
	}

	private void start(int page)
	{
		this.page = page;
		// Set on the UI thread before the thread starts, so loadNextPage and reload return early
		// and cannot start a second load alongside this one.
		loading = true;
		new Thread(loadTask).start();
	}

	/** The list failed to load: its message stands as the one row; a tap on it loads again. */
	public void showError(ReplyStatus status)
	{
		failed = true;
		loading = false;
		footerView.setVisibility(View.GONE);
		finishRefresh(this);
		final CListFullReloadListener reload = new CListFullReloadListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Removed before reloading, so a second tap on the error row cannot start another
				// load.
				listView.setOnItemClickListener(null);
				reload.onPullUp();
			}
		});
	}

	public static Context getOwnerContext(CListFullView view)
	{
		return view.activity;
	}

	public static String getTarget(CListFullView view)
	{
		return view.target;
	}

	public static String getExtraParam(CListFullView view)
	{
		return view.extraParam;
	}

	public static String getTitle(CListFullView view)
	{
		return view.title;
	}

	public static int getPage(CListFullView view)
	{
		return view.page;
	}

	public static int getPageCount(CListFullView view)
	{
		return view.pageCount;
	}

	/** The next load fetches the page after the last one shown. */
	public static void prepareLoadMore(CListFullView view)
	{
		// For example, loadedPage 3 gives page 4. It counts from the last page shown, not from the
		// page last asked for.
		view.page = view.loadedPage + 1;
	}

	/** Loads the next page; after a failure, the list again from page 1. */
	public static void loadNextPage(CListFullView view)
	{
		if (view.loading)
			return;
		// A failed last load means the list starts over from page 1 rather than asking for a next
		// page.
		if (view.failed)
			reload(view);
		else if (view.page < view.pageCount)
		{
			view.refresh = false;
			prepareLoadMore(view);
			view.footerView.setVisibility(View.VISIBLE);
			view.start(view.page);
		}
		else
			finishRefresh(view);
	}

	/** Loads the list again from page 1, as it was first loaded; a load running ends the refresh instead. */
	public static void reload(CListFullView view)
	{
		if (view.loading)
			return;
		view.refresh = true;
		// No page counts as shown until page 1 comes back.
		view.loadedPage = 0;
		view.lastFirstVisible = -1;
		view.start(1);
	}

	public static ListResult getResult(CListFullView view)
	{
		return view.result;
	}

	public static void setResult(CListFullView view, ListResult result)
	{
		view.result = result;
	}

	public static void setFailed(CListFullView view, boolean failed)
	{
		view.failed = failed;
	}

	public static boolean isLoading(CListFullView view)
	{
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading)
	{
		view.loading = loading;
	}

	public static boolean isRefresh(CListFullView view)
	{
		return view.refresh;
	}

	public static void setRefresh(CListFullView view, boolean refresh)
	{
		view.refresh = refresh;
	}

	public static Handler getUiHandler(CListFullView view)
	{
		return view.uiHandler;
	}

	/** A page came: it becomes the last shown, and the list shows it. */
	public static void postUpdate(final CListFullView view)
	{
		// The result is read now, so the posted runnable uses this call's result even if setResult
		// runs again before it does.
		final ListResult result = view.result;
		// Both runnables go to the same main-looper handler, which runs them in order. loadedPage
		// and pageCount are therefore set before the update task runs.
		view.uiHandler.post(new Runnable()
		{
			public void run()
			{
				view.loadedPage = view.page;
				view.pageCount = result.pageCount;
			}
		});
		view.uiHandler.post(new CListFullUpdateTask(view));
	}

	public static void finishRefresh(CListFullView view)
	{
		// onRefreshComplete gets the current time as text.
		view.listView.onRefreshComplete(new Date().toString());
	}

	public static int getLastFirstVisible(CListFullView view)
	{
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListFullView view, int first)
	{
		view.lastFirstVisible = first;
	}

	public static View getFooterView(CListFullView view)
	{
		return view.footerView;
	}

	public static Runnable getLoadTask(CListFullView view)
	{
		return view.loadTask;
	}

	public static ArrayList getListItems(CListFullView view)
	{
		return view.listItems;
	}

	public static ArrayList getElementItems(CListFullView view)
	{
		return view.elementItems;
	}

	public static XListView getListView(CListFullView view)
	{
		return view.listView;
	}
}
