/*
 * A LinearLayout for the page shown once an order is finished. setData stores the activity,
 * inflates the layout and sets the header title. It picks the paid or unpaid text from buyOk. It
 * then wires the OK button to run a confirm listener before finishing the activity, and installs a
 * page action listener on the activity.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ConfirmListener;
import unnamed.FinishConfirmListener;
import unnamed.FinishResultCallback;

/**
 * The done page after an order or a payment (code 200003): says whether the order is paid
 * ("buyok"); its button, like back, returns with result 1.
 */
public class WeShopFinishView extends android.widget.LinearLayout
{
	private BaseActivity activity;

	public WeShopFinishView(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, boolean buyOk)
	{
		this.activity = activity;
		// The layout is attached to this view, so findViewById can only find its children after
		// this call.
		inflate(activity, R.layout.ws_finish, this);
		activity.setHeaderTitle(activity.getString(R.string.ws_finish_title), null);
		((TextView) findViewById(R.id.ws_finish_text)).setText(buyOk ? R.string.ws_finish_paid : R.string.ws_finish_unpaid);
		final ConfirmListener confirmListener = new FinishConfirmListener(this);
		findViewById(R.id.ws_finish_ok).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// onConfirm runs before finish(), so whatever it does happens while the activity
				// is still open.
				confirmListener.onConfirm();
				WeShopFinishView.this.activity.finish();
			}
		});
		// Replaces any listener the activity held before with one bound to this view.
		activity.pageActionListener = new FinishResultCallback(this);
	}

	public static BaseActivity getActivity(WeShopFinishView view)
	{
		return view.activity;
	}
}
