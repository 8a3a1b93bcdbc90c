/*
 * Shows nearby shops in a paged list with a city filter popup and a keyword search. setData
 * inflates the layout, wires search, scrolling and item clicks, and builds the popup over the
 * cities list. It fills the cities from the caller's list or fetches them on a thread. It then
 * adds the first page of shops and runs the loaded task directly. Later pages go through loadTask,
 * and notifyLoaded posts their results to the main thread. page, pageCount, loading and result are
 * volatile because they cross between those threads.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AroundFilterItemClickListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundPageRewindListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsLoadedTask;
import unnamed.CityItem;
import unnamed.CityListResult;
import unnamed.ScrollStateTracker;
import unnamed.FilterAdapter;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

import java.util.ArrayList;

/**
 * Nearby shops: a list that loads 10 more at its end, a city filter popup and a keyword search.
 * The filter lists the areas under the action's Param (an area id) unless the opener handed them.
 */
public class WeShopAroundView extends LinearLayout
{
	/**
	 * Static, so all instances share one popup; each setData replaces it, and getCityPopup returns
	 * the latest.
	 */
	private static PopupWindow cityPopup;
	public InputMethodManager inputManager;
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Shops from the first page; it is kept as one list for the whole view.
	 */
	private ArrayList shops = new ArrayList();
	/**
	 * The same list backs filterAdapter, so adding to it and notifying updates the popup.
	 */
	private ArrayList cities = new ArrayList();
	private CityItem selectedCity;
	private volatile ShopListResult result;
	/**
	 * Pages count from 1; nextPage increments this.
	 */
	private volatile int page = 1;
	private volatile int pageCount;
	private volatile boolean loading;
	private boolean refresh;
	/**
	 * -1 until set through setLastItemIndex.
	 */
	private int lastItemIndex = -1;
	/**
	 * An empty keyword to start with.
	 */
	private String keyword = "";
	private AroundShopAdapter adapter;
	private ListView listView;
	private TextView cityText;
	private EditText searchInput;
	private View searchIcon;
	private FilterAdapter filterAdapter;
	/**
	 * The tracker wraps the list's scroll listener and is exposed through getScrollListener.
	 */
	private final ScrollStateTracker scrollListener = new ScrollStateTracker(new AroundScrollListener(this));
	private final Runnable loadTask = new AroundShopsLoadTask(this);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopAroundView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ArrayList districtList, ActionItem actionItem, ShopListResult shopList)
	{
		this.activity = activity;
		this.actionItem = actionItem;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		LayoutInflater.from(activity).inflate(R.layout.around_shops, this, true);
		listView = (ListView) findViewById(R.id.around_list);
		cityText = (TextView) findViewById(R.id.around_city);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		searchInput.setOnClickListener(new SearchBoxClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AroundItemClickListener(this));

		ListView cityList = new ListView(activity);
		filterAdapter = new FilterAdapter(this, activity, cities);
		cityList.setAdapter(filterAdapter);
		cityList.setOnItemClickListener(new AroundFilterItemClickListener(this));
		cityList.setBackgroundColor(Color.WHITE);
		// Focusable, so the popup takes touches while open.
		cityPopup = new PopupWindow(cityList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		cityText.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The popup opens anchored below the city label.
				cityPopup.showAsDropDown(cityText);
			}
		});
		// A handed list selects and shows its first city. Otherwise cities are fetched,
		// selectedCity stays null and the label is left as inflated.
		if (districtList != null && !districtList.isEmpty())
		{
			cities.addAll(districtList);
			selectedCity = (CityItem) cities.get(0);
			cityText.setText(selectedCity.name);
		}
		else
			loadCities();

		// shopList must be non-null; its shops join the list before the loaded task runs.
		shops.addAll(shopList.shops);
		result = shopList;
		// Runs on the calling thread instead of being posted, so the first page renders during
		// setData.
		new AroundShopsLoadedTask(this).run();
	}

	/** Fetches the areas under the action's Param for the filter. */
	private void loadCities()
	{
		// Only an all-digit Param is used, e.g. "35" gives 35 while "" or "a1" give 1. A digit
		// string beyond int range makes parseInt throw here.
		final int parentId = actionItem.actionParam.matches("\\d+") ? Integer.parseInt(actionItem.actionParam) : 1;
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// The fetch runs off the main thread; the cities are added only in the posted
					// runnable, on the UI thread.
					final CityListResult list = ApiClient.fetchCityList(activity, parentId);
					handler.post(new Runnable()
					{
						public void run()
						{
							// An unsuccessful reply leaves the filter as it was.
							if (list.status.success)
							{
								cities.addAll(list.cities);
								filterAdapter.notifyDataSetChanged();
							}
						}
					});
				}
				catch (Exception e)
				{
					// A failure is only logged, and the filter stays empty.
					ApiClient.logDebug("WeShopAroundView", "cities " + e);
				}
			}
		}).start();
	}

	public static BaseActivity getActivity(WeShopAroundView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopAroundView view)
	{
		return view.actionItem;
	}

	public static ArrayList getShops(WeShopAroundView view)
	{
		return view.shops;
	}

	public static ArrayList getCities(WeShopAroundView view)
	{
		return view.cities;
	}

	public static CityItem getSelectedCity(WeShopAroundView view)
	{
		return view.selectedCity;
	}

	public static void setSelectedCity(WeShopAroundView view, CityItem city)
	{
		view.selectedCity = city;
	}

	public static PopupWindow getCityPopup()
	{
		return cityPopup;
	}

	public static TextView getCityText(WeShopAroundView view)
	{
		return view.cityText;
	}

	public static int getPage(WeShopAroundView view)
	{
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page)
	{
		view.page = page;
	}

	public static void nextPage(WeShopAroundView view)
	{
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount)
	{
		view.pageCount = pageCount;
	}

	public static Runnable getLoadTask(WeShopAroundView view)
	{
		return view.loadTask;
	}

	public static boolean isLoading(WeShopAroundView view)
	{
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading)
	{
		view.loading = loading;
	}

	public static void setRefresh(WeShopAroundView view, boolean refresh)
	{
		view.refresh = refresh;
	}

	public static int getLastItemIndex(WeShopAroundView view)
	{
		return view.lastItemIndex;
	}

	public static void setLastItemIndex(WeShopAroundView view, int index)
	{
		view.lastItemIndex = index;
	}

	public static ScrollStateTracker getScrollListener(WeShopAroundView view)
	{
		return view.scrollListener;
	}

	public static EditText getSearchInput(WeShopAroundView view)
	{
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view)
	{
		return view.searchIcon;
	}

	public static String getKeyword(WeShopAroundView view)
	{
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword)
	{
		view.keyword = keyword;
	}

	public static ShopListResult getResult(WeShopAroundView view)
	{
		return view.result;
	}

	public static void setResult(WeShopAroundView view, ShopListResult result)
	{
		view.result = result;
	}

	/** Hands the finished load to the UI thread. */
	public static void notifyLoaded(WeShopAroundView view)
	{
		// A new task is posted each time, so the result is applied on the UI thread.
		view.handler.post(new AroundShopsLoadedTask(view));
	}

	public static AroundShopAdapter getAdapter(WeShopAroundView view)
	{
		return view.adapter;
	}

	public static void setAdapter(WeShopAroundView view, AroundShopAdapter adapter)
	{
		view.adapter = adapter;
	}

	public static ListView getListView(WeShopAroundView view)
	{
		return view.listView;
	}

	public static void showError(WeShopAroundView view, BaseActivity activity, String message)
	{
		// Not cancelable: only OK (AroundPageRewindListener) lets the list load again.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.button_ok, new AroundPageRewindListener(view)).show();
	}
}
