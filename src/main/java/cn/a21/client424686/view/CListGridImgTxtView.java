package cn.a21.client424686.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.FrameLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;

import java.util.ArrayList;
import java.util.Date;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListGridFooterListener;
import unnamed.CListGridRefreshListener;
import unnamed.CListGridScrollListener;
import unnamed.ElementAdapter;
import unnamed.ListResult;
import unnamed.LoadingDialog;

/**
 * A served list of pictures with their titles (its action's Target), page by page: scrolling to
 * the end or pulling up loads the next page under a wait dialog. A pull down loads it again from
 * page 1. A failed load shows its message; each load that comes back ends the refresh shown.
 */
public class CListGridImgTxtView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem action;
	private XListView listView;
	private int page;
	private int loadedPage;
	private int pageCount;
	private boolean loading;
	private boolean refresh = true;
	private int lastFirstVisible = -1;
	private ProgressDialog progressDialog;
	private final ArrayList items = new ArrayList();
	private ElementAdapter adapter;

	public CListGridImgTxtView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		listView = new XListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new ElementAdapter(null, activity, action.title, items);
		listView.setAdapter(adapter);
		listView.setPullListeners(new CListGridRefreshListener(this), new CListGridFooterListener(this));
		listView.setOnScrollListener(new CListGridScrollListener(this));
		progressDialog = LoadingDialog.create(activity);
		reload(this);
	}

	public static XListView getListView(CListGridImgTxtView view)
	{
		return view.listView;
	}

	public static int getPage(CListGridImgTxtView view)
	{
		return view.page;
	}

	public static int getPageCount(CListGridImgTxtView view)
	{
		return view.pageCount;
	}

	public static boolean isLoading(CListGridImgTxtView view)
	{
		return view.loading;
	}

	public static int getLastFirstVisible(CListGridImgTxtView view)
	{
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView view, int first)
	{
		view.lastFirstVisible = first;
	}

	public static void setRefresh(CListGridImgTxtView view, boolean refresh)
	{
		view.refresh = refresh;
	}

	/** The next load fetches the page after the last one shown. */
	public static void prepareLoadMore(CListGridImgTxtView view)
	{
		view.page = view.loadedPage + 1;
	}

	public static ProgressDialog getProgressDialog(CListGridImgTxtView view)
	{
		return view.progressDialog;
	}

	/** Fetches page getPage on a thread; the grid shows it, or its failure, when it comes. */
	public static Runnable getLoadTask(final CListGridImgTxtView view)
	{
		// Set when the task is made, on the caller's thread, before the thread starts. A reload or
		// loadNextPage in between therefore returns early.
		view.loading = true;
		// Captured now, so later changes to view.page change neither the page fetched nor the page
		// recorded by show.
		final int page = view.page;
		return new Runnable()
		{
			public void run()
			{
				ListResult result;
				try
				{
					result = ApiClient.loadList(view.activity, view.action.target, "", page, 0, view.action.actionParam);
				}
				catch (Exception e)
				{
					// Any exception counts as a null result, which is shown as the network error.
					result = null;
				}
				final ListResult loaded = result;
				view.activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						view.show(page, loaded);
					}
				});
			}
		};
	}

	private void show(int page, ListResult result)
	{
		// Loading, the dialog and the refresh all end on every outcome, before the failure check.
		// A failed load therefore never blocks the next one.
		loading = false;
		progressDialog.dismiss();
		listView.onRefreshComplete(new Date().toString());
		if (result == null || !result.status.success)
		{
			ActionDispatcher.showMessage(activity, result == null ? activity.getString(R.string.network_error) : result.status.message, result == null ? null : result.status);
			// On failure, items, loadedPage and pageCount stay as they were, so the next
			// loadNextPage asks for the same page again.
			return;
		}
		// A refresh replaces the items with this page. Any other load adds its items after them.
		if (refresh)
			items.clear();
		items.addAll(result.elements);
		loadedPage = page;
		pageCount = result.pageCount;
		adapter.notifyDataSetChanged();
	}

	/** Loads the grid again from page 1, as it was first loaded; a load running ends the refresh instead. */
	public static void reload(CListGridImgTxtView view)
	{
		if (view.loading)
			return;
		view.refresh = true;
		view.page = 1;
		view.lastFirstVisible = -1;
		view.progressDialog.show();
		new Thread(getLoadTask(view)).start();
	}

	/** Loads the next page while there is one. */
	public static void loadNextPage(CListGridImgTxtView view)
	{
		// For example, loadedPage 3 of pageCount 3 loads nothing. Before any page comes back, both
		// are 0, so nothing loads either.
		if (view.loading || view.loadedPage >= view.pageCount)
			return;
		view.refresh = false;
		prepareLoadMore(view);
		view.progressDialog.show();
		new Thread(getLoadTask(view)).start();
	}
}
