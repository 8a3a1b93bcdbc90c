/*
 * A LinearLayout listing the user's orders. setData inflates the layout, shows or hides the hint,
 * wires the home button and adds a non-selectable loading footer. It installs a scroll listener
 * that asks for the next page at the end of the list, then hands the first result to
 * MyOrderViewWrapper. loadNextPage advances page, shows the footer and starts OrderLoader on a new
 * thread. onOrdersLoaded posts showOrder to the main handler, and showMessage rolls the page back.
 */
package cn.a21.client424686.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;
import unnamed.ScrollStateTracker;
import unnamed.MyOrder;
import unnamed.MyOrderViewWrapper;
import unnamed.OpenHomeClickListener;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdater;
import unnamed.OrderLoader;

import java.util.ArrayList;

/**
 * The user's orders, 20 a page: scrolling to the end loads the next page. Above them the hint of
 * the status they are filtered by; with none, the empty hint and a way back home.
 */
public class WeShopMyOrderView extends LinearLayout
{
	private static final int PAGE_SIZE = 20;

	private BaseActivity activity;
	/**
	 * Volatile because onOrdersLoaded is called on the loader's thread while the posted runnable
	 * reads it on the main thread.
	 */
	private volatile MyOrder orderResult;
	private ArrayList orders = new ArrayList();
	private OrderListAdapter adapter;
	/**
	 * Created with null; it only receives scroll-state changes forwarded from the list's listener.
	 */
	private final ScrollStateTracker commentData = new ScrollStateTracker(null);
	private XListView listView;
	private View loadingFooter;
	private View emptyView;
	/**
	 * Starts at 1, the page the result passed to setData stands for.
	 */
	private int page = 1;
	private volatile boolean loading;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopMyOrderView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, MyOrder result, String hintStr, String actionParam)
	{
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.ws_my_order, this, true);
		TextView hint = (TextView) findViewById(R.id.my_order_hint);
		hint.setText(hintStr);
		// A null hint is hidden instead of shown as an empty line.
		hint.setVisibility(hintStr == null ? GONE : VISIBLE);
		emptyView = findViewById(R.id.my_order_empty);
		findViewById(R.id.my_order_home).setOnClickListener(new OpenHomeClickListener(this));
		listView = (XListView) findViewById(R.id.my_order_list);
		loadingFooter = LayoutInflater.from(activity).inflate(R.layout.ws_my_order_footer, listView, false);
		// The false flag makes the footer not selectable.
		listView.addFooterView(loadingFooter, null, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				commentData.onScrollStateChanged(view, scrollState);
			}

			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				// Example: first 15, visible 5, total 20 gives 20 >= 20, so the next page loads
				// unless one is loading or the last page was reached.
				if (first + visible >= total && total > 0 && !loading && !listView.isLastPage)
					loadNextPage();
			}
		});
		new MyOrderViewWrapper(this).handleOrder(result);
	}

	/** Shows a page of orders that has arrived. */
	public void showOrder(MyOrder order)
	{
		orderResult = order;
		// Fewer than 20 marks the last page. A full page of exactly 20 keeps loading on, so the
		// next request may come back empty.
		listView.isLastPage = order.orders.size() < PAGE_SIZE;
		// Run directly on the calling thread; no thread is started.
		new OrderListUpdater(this).run();
		// Checked after the updater has run, so it sees the list as updated.
		emptyView.setVisibility(orders.isEmpty() ? VISIBLE : GONE);
	}

	private void loadNextPage()
	{
		loading = true;
		// Incremented before the thread starts, so OrderLoader sees the page to fetch, for example
		// 1 becomes 2; showMessage undoes it on failure.
		page++;
		loadingFooter.setVisibility(VISIBLE);
		new Thread(new OrderLoader(this)).start();
	}

	/** Called by OrderLoader on its thread once a page came back well. */
	public static void onOrdersLoaded(final WeShopMyOrderView view)
	{
		// showOrder touches views, so it is posted to the main thread.
		view.handler.post(new Runnable()
		{
			public void run()
			{
				view.showOrder(view.orderResult);
			}
		});
	}

	public static void showMessage(WeShopMyOrderView view, Activity activity, String message)
	{
		// The footer is hidden and the page rolled back, so a later scroll requests the same page
		// again.
		view.loadingFooter.setVisibility(GONE);
		view.page--;
		// loading stays set until OK clears it (OrderDialogDismissListener; back cannot cancel the
		// alert): cleared here, the relayout after hiding the footer would ask for the page again.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.button_ok, new OrderDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view)
	{
		return view.activity;
	}

	public static View getLoadingFooter(WeShopMyOrderView view)
	{
		return view.loadingFooter;
	}

	public static MyOrder getOrderResult(WeShopMyOrderView view)
	{
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, MyOrder result)
	{
		view.orderResult = result;
	}

	public static ArrayList getOrders(WeShopMyOrderView view)
	{
		return view.orders;
	}

	public static int getPage(WeShopMyOrderView view)
	{
		return view.page;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view)
	{
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter)
	{
		view.adapter = adapter;
	}

	public static ScrollStateTracker getCommentData(WeShopMyOrderView view)
	{
		return view.commentData;
	}

	public static ListView getListView(WeShopMyOrderView view)
	{
		return view.listView;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading)
	{
		view.loading = loading;
	}

	public static Handler getHandler(WeShopMyOrderView view)
	{
		return view.handler;
	}
}
