/*
 * Shows one order from an already loaded result. setData inflates the layout, finds the list and
 * the two buttons, registers the activity-result listener and calls show. show builds the list
 * adapter and shows up to two action buttons. createRequestTask hands out a task bound to this
 * page, setDetail replaces the stored result, and refresh redraws it on the main thread.
 */
package cn.a21.client424686.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailItemClickListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailResult;
import unnamed.OrderDetailSecondItemClickListener;

/**
 * One order: its goods rows, then a summary row (status, amounts, address), and below them the
 * order's own actions. When a screen it opened reports a change (60235), it loads itself again.
 */
public class WeShopOrderDetailPage extends LinearLayout
{
	private BaseActivity activity;
	/**
	 * Volatile because setDetail may write it from another thread while show reads it on the main
	 * thread.
	 */
	private volatile OrderDetailResult detail;
	private ListView listView;
	private TextView firstButton;
	private TextView secondButton;
	/**
	 * Bound to the main looper so that refresh can be called from any thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopOrderDetailPage(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, OrderDetailResult result)
	{
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.ws_order_detail, this, true);
		listView = (ListView) findViewById(R.id.order_detail_list);
		firstButton = (TextView) findViewById(R.id.order_detail_first);
		secondButton = (TextView) findViewById(R.id.order_detail_second);
		// The second button's listener is set once here, while the first button's listener is
		// rebuilt in show for the current first action.
		secondButton.setOnClickListener(new OrderDetailSecondItemClickListener(this));
		// Replaces any result listener the activity held before, since the activity keeps only
		// one.
		activity.activityResultListener = new OrderDetailActivityResultListener(this);
		detail = result;
		show();
	}

	private void show()
	{
		listView.setAdapter(new OrderDetailAdapter(this, activity, detail));
		// Zero actions hide both buttons, one action shows only the first button, and two or more
		// show both; actions after the second get no button.
		int count = detail.actions.size();
		firstButton.setVisibility(count > 0 ? VISIBLE : GONE);
		secondButton.setVisibility(count > 1 ? VISIBLE : GONE);
		if (count > 0)
		{
			firstButton.setText(((ActionItem) detail.actions.get(0)).title);
			// The listener is bound to this action object, so a later show with new actions
			// attaches a fresh listener.
			firstButton.setOnClickListener(new OrderDetailItemClickListener(this, (ActionItem) detail.actions.get(0)));
		}
		if (count > 1)
			secondButton.setText(((ActionItem) detail.actions.get(1)).title);
	}

	/** Shows the detail just loaded; may be called from any thread. */
	public void refresh()
	{
		// show touches views, so it is posted to the main thread rather than run on the caller's
		// thread.
		handler.post(new Runnable()
		{
			public void run()
			{
				show();
			}
		});
	}

	public static Runnable createRequestTask(WeShopOrderDetailPage page)
	{
		return new OrderDetailLoadTask(page);
	}

	public static void showMessage(WeShopOrderDetailPage page, Activity activity, String message)
	{
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.button_ok, new OrderDetailDismissListener(page)).show();
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page)
	{
		return page.activity;
	}

	public static OrderDetailResult getOrderDetail(WeShopOrderDetailPage page)
	{
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailResult detail)
	{
		page.detail = detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page)
	{
		return page.handler;
	}
}
