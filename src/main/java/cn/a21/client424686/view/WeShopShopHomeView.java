/*
 * Shows a shop's goods in a paged XListView, two items to a row, and drives searching within the
 * shop. bind must run once after construction: it fills state from the first result, wires the
 * search box, header and list touch listeners, and installs the activity's refresh callback.
 * Scrolling to the end posts a HomeViewRefreshTask; refreshView then bumps pageIndex and search
 * starts a SearchItemsLoader thread. refreshItems sets loading and returns to index 0, so the new
 * results replace items instead of adding to them. The loader and listeners read and write the
 * view's state only through the static accessors.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;
import unnamed.ActionItem;
import unnamed.DeviceUtil;
import unnamed.HomeViewRefreshTask;
import unnamed.LayoutParamsUpdater;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.SearchBoxClearTouchListener;
import unnamed.SearchBoxResetTouchListener;
import unnamed.SearchBoxTouchCallback;
import unnamed.SearchItemsLoader;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeErrorDismissListener;
import unnamed.ShopHomeRefresher;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeRow;
import unnamed.ShopItem;
import unnamed.ShopSearchEditorActionListener;
import unnamed.ShowKeyboardTask;
import unnamed.ViewLayoutParamsSetter;

/**
 * A shop's home: its goods two to a row, a search box that widens when tapped and searches the
 * shop, the next page loaded when the list's end shows, and the menu's reload.
 */
public class WeShopShopHomeView extends LinearLayout
{
	/** The shop's own parameters, sent with every search. */
	public static final class SearchParams
	{
		/**
		 * Starts empty, and bind overwrites it with the action's parameter.
		 */
		public String query = "";
	}

	/** Holds the timer that brings up the keyboard after the box widened; reset stops it. */
	public static final class SearchHelper
	{
		private Timer timer;

		void schedule(TimerTask task, long delay)
		{
			// The earlier timer is cancelled first, so at most one keyboard task is pending; a
			// second call before it fires replaces it.
			reset();
			// true makes the timer's thread a daemon, so it does not keep the process alive.
			timer = new Timer(true);
			timer.schedule(task, delay);
		}

		public void reset()
		{
			if (timer != null)
				timer.cancel();
			// A cancelled Timer cannot schedule again, so it is dropped and schedule makes a fresh
			// one.
			timer = null;
		}
	}

	/**
	 * Bound to the thread that builds the view, so posted tasks run on that thread.
	 */
	private final Handler handler = new Handler();
	private final SearchParams searchParams = new SearchParams();
	private final SearchHelper searchHelper = new SearchHelper();
	/**
	 * Every item loaded for the current search, across its pages; pageList is rebuilt from it.
	 */
	private final ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	private ArrayList<ShopHomeRow> pageList = new ArrayList<ShopHomeRow>();
	private BaseActivity activity;
	private LoadingDialog progressDialog;
	private ShopHomeAdapter adapter;
	private XListView listView;
	private EditText searchEditText;
	private long shopId;
	/**
	 * tag, keyword and lastKeyword start as "", so search's length check and refreshItems never
	 * meet null before bind sets them.
	 */
	private String tag = "";
	private String keyword = "";
	private String lastKeyword = "";
	/**
	 * Zero-based; getCurrentPage adds one for the server.
	 */
	private int pageIndex;
	private int pageCount;
	private boolean hasMore;
	/**
	 * Set by refreshItems for a fresh first-page search; while it is true, the scroll listener
	 * asks for no further page and isAppending returns false.
	 */
	private boolean loading;
	private boolean searchBoxExpanded;

	public WeShopShopHomeView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_shop_home, this);
		listView = (XListView) findViewById(R.id.shop_home_list);
		searchEditText = (EditText) findViewById(R.id.shop_home_search);
	}

	public void bind(BaseActivity activity, ActionItem item, ShopHomeResult result)
	{
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		searchParams.query = item.actionParam;
		shopId = result.shopId;
		tag = result.tag;
		pageCount = result.pageCount;
		// With one page or none the list is marked last, so the scroll listener never asks for a
		// second page.
		listView.isLastPage = pageCount <= 1;
		// An empty title leaves the header as it was.
		if (result.title.length() > 0)
			activity.setHeaderTitle(result.title, null);
		items.addAll(result.items);
		// Rows are built from all items, so an odd count leaves the last row with no right item.
		pageList = filterItems(this, items);
		adapter = new ShopHomeAdapter(this, activity, pageList);
		listView.setAdapter(adapter);
		// The list keeps the focus while the box is narrow, so the box's listeners always find one.
		listView.setFocusableInTouchMode(true);
		// Not focusable at first, so a tap reaches the click listener and expandSearchBox instead
		// of raising the keyboard straight away.
		searchEditText.setFocusable(false);
		// Posted to the handler, so it runs after bind has returned.
		handler.post(new ViewLayoutParamsSetter(this, (RelativeLayout.LayoutParams) searchEditText.getLayoutParams()));
		searchEditText.setOnEditorActionListener(new ShopSearchEditorActionListener(this));
		searchEditText.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				expandSearchBox();
			}
		});
		listView.setOnTouchListener(new SearchBoxClearTouchListener(this));
		findViewById(R.id.shop_home_header).setOnTouchListener(new SearchBoxResetTouchListener(this));
		activity.touchView.setTouchCallback(new SearchBoxTouchCallback(this));
		activity.refreshCallback = new RefreshCallback()
		{
			public void onRefresh()
			{
				handler.post(new ShopHomeRefresher(WeShopShopHomeView.this));
			}
		};
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int state)
			{
			}

			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				// Fires once the last row is visible: with total 20, first 15 and visible 5, 15 +
				// 5 >= 20 posts a page request, and refreshView's dialog check stops repeated
				// scroll calls from starting the same page twice.
				if (total > 0 && first + visible >= total && !listView.isLastPage && !loading)
					handler.post(new HomeViewRefreshTask(WeShopShopHomeView.this));
			}
		});
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Posted so the focus request runs after attachment, leaving the narrow box without focus.
		post(new Runnable()
		{
			public void run()
			{
				listView.requestFocus();
			}
		});
	}

	/** Widens the box to the row, lets it take the focus and brings up the keyboard. */
	private void expandSearchBox()
	{
		// A second tap on an open box does nothing, so the keyboard timer is not started again.
		if (searchBoxExpanded)
			return;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
		// Example: a view 720 pixels wide, with dpToPx giving 24 for 12 dp, sets the box to 720 -
		// 24 = 696 pixels.
		params.width = getContentWidth(this) - DeviceUtil.dpToPx(activity, 12);
		handler.post(new LayoutParamsUpdater(this, params));
		searchEditText.setFocusable(true);
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();
		searchBoxExpanded = true;
		// ShowKeyboardTask runs 300 ms later on the timer's own thread.
		searchHelper.schedule(new ShowKeyboardTask(this), 300);
	}

	/** Loads the page getCurrentPage names; keywords "" searches for the keyword set last. */
	public void search(long shopId, String keywords, String tag)
	{
		// An empty keywords argument falls back to keyword, the value given through setKeyword.
		if (keywords.length() == 0)
			keywords = keyword;
		// Kept so refreshItems and refreshView repeat this search with the same words.
		lastKeyword = keywords;
		// During a fresh search (loading set) the items are cleared; a further page keeps them so
		// the loader can add to them.
		if (!isAppending(this))
			items.clear();
		progressDialog.show();
		// The network work runs on its own thread, and the loader is handed this view to read the
		// page and parameters back.
		new Thread(new SearchItemsLoader(this, shopId, tag, keywords)).start();
	}

	/** Reloads the first page of the last search. */
	public static void refreshItems(WeShopShopHomeView view)
	{
		// loading is set first, so search's isAppending check clears the items and the scroll
		// listener holds off.
		view.loading = true;
		view.pageIndex = 0;
		view.search(view.shopId, view.lastKeyword, view.tag);
	}

	/** Loads the next page of the last search onto the grid. */
	public static void refreshView(WeShopShopHomeView view)
	{
		// A showing dialog means a load is already running, so no second page request starts; the
		// last page ends paging.
		if (view.progressDialog.isShowing() || view.listView.isLastPage)
			return;
		// Incremented before search, so getCurrentPage names the next page: index 0 becomes 1,
		// which asks the server for page 2.
		view.pageIndex++;
		view.search(view.shopId, view.lastKeyword, view.tag);
	}

	/** Pairs items, two to a row. */
	public static ArrayList<ShopHomeRow> filterItems(WeShopShopHomeView view, List<ShopItem> items)
	{
		ArrayList<ShopHomeRow> rows = new ArrayList<ShopHomeRow>();
		// Steps by two: five items give rows (0,1), (2,3) and (4,null); an empty list gives no
		// rows.
		for (int i = 0; i < items.size(); i += 2)
		{
			ShopHomeRow row = new ShopHomeRow(view);
			row.leftItem = items.get(i);
			row.rightItem = i + 1 < items.size() ? items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static void showError(WeShopShopHomeView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message)
				.setPositiveButton(R.string.url_action_confirm, new ShopHomeErrorDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView view)
	{
		return view.activity;
	}

	public static ShopHomeAdapter getAdapter(WeShopShopHomeView view)
	{
		return view.adapter;
	}

	public static void setAdapter(WeShopShopHomeView view, ShopHomeAdapter adapter)
	{
		view.adapter = adapter;
	}

	public static int getContentWidth(WeShopShopHomeView view)
	{
		// getWidth is 0 before the first layout, so the activity's screen width is used instead.
		return view.getWidth() > 0 ? view.getWidth() : view.activity.screenWidth;
	}

	public static XListView getListView(WeShopShopHomeView view)
	{
		return view.listView;
	}

	/** Pages count from 1 on the server; the index from 0. */
	public static int getCurrentPage(WeShopShopHomeView view)
	{
		return view.pageIndex + 1;
	}

	public static void setPageIndex(WeShopShopHomeView view, int index)
	{
		view.pageIndex = index;
	}

	public static boolean isFirstPage(WeShopShopHomeView view)
	{
		return view.pageIndex == 0;
	}

	public static int getPageCount(WeShopShopHomeView view)
	{
		return view.pageCount;
	}

	public static void setTotalPages(WeShopShopHomeView view, int count)
	{
		view.pageCount = count;
	}

	public static void setHasMore(WeShopShopHomeView view, boolean hasMore)
	{
		view.hasMore = hasMore;
	}

	/** Set while a new search (not a further page) is on its way. */
	public static void setLoading(WeShopShopHomeView view, boolean loading)
	{
		view.loading = loading;
	}

	/** A further page adds to the goods shown; a new search replaces them. */
	public static boolean isAppending(WeShopShopHomeView view)
	{
		return !view.loading;
	}

	public static ArrayList<ShopItem> getItems(WeShopShopHomeView view)
	{
		return view.items;
	}

	public static ArrayList<ShopHomeRow> getPageList(WeShopShopHomeView view)
	{
		return view.pageList;
	}

	public static void setPageItems(WeShopShopHomeView view, ArrayList<ShopHomeRow> rows)
	{
		view.pageList = rows;
	}

	public static EditText getSearchEditText(WeShopShopHomeView view)
	{
		return view.searchEditText;
	}

	public static SearchHelper getSearchHelper(WeShopShopHomeView view)
	{
		return view.searchHelper;
	}

	public static SearchParams getSearchParams(WeShopShopHomeView view)
	{
		return view.searchParams;
	}

	public static String getSearchTag(WeShopShopHomeView view)
	{
		return view.tag;
	}

	public static long getShopId(WeShopShopHomeView view)
	{
		return view.shopId;
	}

	public static void setKeyword(WeShopShopHomeView view, String keyword)
	{
		view.keyword = keyword;
	}

	public static void setSearchBoxExpanded(WeShopShopHomeView view, boolean expanded)
	{
		view.searchBoxExpanded = expanded;
	}

	public static Handler getHandler(WeShopShopHomeView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView view)
	{
		return view.progressDialog;
	}
}
