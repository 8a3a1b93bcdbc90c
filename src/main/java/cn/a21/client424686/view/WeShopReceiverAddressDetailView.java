/*
 * Shows one stored receiver address and wires its set-default and edit buttons to listeners, which
 * get at this view's state through the static getters. init must run before anything else. It
 * stores the activity, the address and the loading dialog, fills the layout, and registers the
 * view as the activity's result listener. A returned, edited address then replaces the held one
 * and show runs again.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActivityResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressEditClickListener;
import unnamed.ReceiverAddressSetDefaultClickListener;

/**
 * One receiver address (code 200004): make it the default, or edit it.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener
{
	private BaseActivity activity;
	private ReceiverAddress receiverAddress;
	private LoadingDialog loadingDialog;

	public WeShopReceiverAddressDetailView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ReceiverAddress address)
	{
		this.activity = activity;
		receiverAddress = address;
		loadingDialog = LoadingDialog.create(activity);
		// inflate adds the layout's children to this view, so the findViewById calls in show and
		// below only find their targets after this line.
		inflate(activity, R.layout.receiver_address_detail, this);
		show();
		findViewById(R.id.receiver_set_default).setOnClickListener(new ReceiverAddressSetDefaultClickListener(this));
		findViewById(R.id.receiver_edit).setOnClickListener(new ReceiverAddressEditClickListener(this));
		// The activity holds one result listener, so this replaces whichever view registered
		// before.
		activity.activityResultListener = this;
	}

	private void show()
	{
		((TextView) findViewById(R.id.receiver_name)).setText(receiverAddress.receiverName);
		((TextView) findViewById(R.id.mobile_phone)).setText(receiverAddress.mobileNumber);
		((TextView) findViewById(R.id.address)).setText(receiverAddress.fullAddress);
		((TextView) findViewById(R.id.zip)).setText(receiverAddress.postCode);
		// GONE rather than INVISIBLE, so the tag takes no room on an address that is not the
		// default.
		findViewById(R.id.default_tag).setVisibility(receiverAddress.isDefault ? VISIBLE : GONE);
	}

	/** An edit saved (10001) comes back with the stored address: show it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234 && resultCode == 10001 && data != null)
		{
			// The extra replaces the held address, so later getReceiverAddress calls from the
			// listeners see the edited one.
			receiverAddress = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
			show();
		}
	}

	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressDetailView view)
	{
		return view.loadingDialog;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view)
	{
		return view.activity;
	}

	public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressDetailView view)
	{
		return view.receiverAddress;
	}

	public static View getContentView(WeShopReceiverAddressDetailView view)
	{
		return view;
	}
}
