/*
 * A LinearLayout for an order's logistics. setData inflates the layout and puts the result's items
 * in a LogisticAdapter. It picks the first parcel marked selected and builds one tab per parcel.
 * Finally it runs LogisticRefreshTask on the calling thread, with a loader around a click listener
 * for the chosen parcel. The loading dialog, the UI handler, the date format, the year, month and
 * day fields and the countdown view are exposed through static accessors for those helpers.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticAlertDismissListener;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticLoader;
import unnamed.LogisticRefreshTask;
import unnamed.LogisticResult;

/**
 * An order's logistics (from LogisticTask, extra "LogisticInfo"): one tab per parcel, the chosen
 * parcel's steps newest first with day labels, and how long it has been on its way.
 */
public class WeShopLogisticView extends android.widget.LinearLayout
{
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	private final Handler uiHandler = new Handler();
	/**
	 * A 24-hour pattern with seconds; one instance is kept for the view and shared through
	 * getDateFormat.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * year, month and day start at 0 and change only through their setters.
	 */
	private int year;
	private int month;
	private int day;
	private LogisticAdapter adapter;
	private ViewGroup itemContainer;
	private TextView countdownView;

	public WeShopLogisticView(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, LogisticResult result)
	{
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.ws_logistic, this);
		itemContainer = (ViewGroup) findViewById(R.id.ws_logistic_parcels);
		countdownView = (TextView) findViewById(R.id.ws_logistic_countdown);
		adapter = new LogisticAdapter(this, activity, result.data.items);
		((ListView) findViewById(R.id.ws_logistic_list)).setAdapter(adapter);
		List parcels = result.data.parcels;
		ActionItem chosen = null;
		// Stops at the first parcel marked selected. With flags false, true, true it picks the
		// second; if none are marked, chosen stays null.
		for (int i = 0; i < parcels.size() && chosen == null; i++)
			if (((ActionItem) parcels.get(i)).selected)
				chosen = (ActionItem) parcels.get(i);
		fillItems(parcels, itemContainer);
		// run() is called directly, so the task completes on this thread before setData returns;
		// no thread is started.
		new LogisticRefreshTask(new LogisticLoader(new LogisticItemClickListener(this, parcels, chosen)), result).run();
	}

	/** One tab per parcel in container; the selected one is marked and a tap loads its steps. */
	public void fillItems(List items, ViewGroup container)
	{
		// Cleared first, so calling fillItems again replaces the tabs instead of adding more.
		container.removeAllViews();
		// An empty list hides the container completely.
		container.setVisibility(items.isEmpty() ? GONE : VISIBLE);
		for (int i = 0; i < items.size(); i++)
		{
			ActionItem item = (ActionItem) items.get(i);
			// Inflated with a null root, so the tab is not attached until addView below.
			TextView tab = (TextView) inflate(activity, R.layout.tab, null);
			tab.setText(item.title);
			tab.setSelected(item.selected);
			// Each tab's listener holds the whole list and its own item.
			tab.setOnClickListener(new LogisticItemClickListener(this, items, item));
			// Width 0, height -1 (MATCH_PARENT) and weight 1, so the tabs share the width equally;
			// with 4 parcels each gets a quarter.
			container.addView(tab, new LayoutParams(0, -1, 1));
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view)
	{
		return view.activity;
	}

	public static ViewGroup getItemContainer(WeShopLogisticView view)
	{
		return view.itemContainer;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view)
	{
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view)
	{
		return view.uiHandler;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view)
	{
		return view.dateFormat;
	}

	public static int getYear(WeShopLogisticView view)
	{
		return view.year;
	}

	public static void setYear(WeShopLogisticView view, int year)
	{
		view.year = year;
	}

	public static int getMonth(WeShopLogisticView view)
	{
		return view.month;
	}

	public static void setMonth(WeShopLogisticView view, int month)
	{
		view.month = month;
	}

	public static int getDay(WeShopLogisticView view)
	{
		return view.day;
	}

	public static void setDay(WeShopLogisticView view, int day)
	{
		view.day = day;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view)
	{
		return view.adapter;
	}

	public static TextView getCountdownView(WeShopLogisticView view)
	{
		return view.countdownView;
	}

	public static Resources getResources(WeShopLogisticView view)
	{
		// Calls the instance method getResources of View.
		return view.getResources();
	}

	public static View getRootView(WeShopLogisticView view)
	{
		return view;
	}

	/** An alert with message, closed by its one button. */
	public static void showMessage(WeShopLogisticView view, Resources resources, String message)
	{
		// The alert uses the alert icon, the prompt title and one OK button whose listener holds
		// this view.
		new AlertDialog.Builder(view.activity).setIcon(R.drawable.alert_icon).setTitle(resources.getString(R.string.prompt))
				.setMessage(message).setPositiveButton(R.string.button_ok, new LogisticAlertDismissListener(view)).show();
	}
}
