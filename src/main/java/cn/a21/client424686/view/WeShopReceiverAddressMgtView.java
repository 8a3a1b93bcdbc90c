/*
 * Lists the user's receiver addresses through ReceiverAddressAdapter, which reads the held
 * ReceiverInfo via getAddressList. init either shows a list handed in or fetches one on a worker
 * thread, and a fetched result is shown back on the UI thread through post. Whenever an activity
 * result with request code 60234 arrives, the whole list is fetched again whatever the result
 * code.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.a21.client424686.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverInfo;

/**
 * The user's receiver addresses (code 210): tapping a name returns that address (10002), tapping
 * a phone opens the address. The list is loaded again when an opened address comes back.
 */
public class WeShopReceiverAddressMgtView extends FrameLayout implements ActivityResultListener
{
	private BaseActivity activity;
	private ReceiverInfo addressList;
	private LoadingDialog progressDialog;
	private ListView listView;

	public WeShopReceiverAddressMgtView(Context context)
	{
		super(context);
	}

	/** Shows info, the list its opener loaded, or loads it when info is null. */
	public void init(BaseActivity activity, ReceiverInfo info)
	{
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		listView = new ListView(activity);
		// The list fills the frame and is its only child.
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.activityResultListener = this;
		if (info != null)
			show(info);
		else
			reload();
	}

	private void show(ReceiverInfo info)
	{
		addressList = info;
		// A new adapter is made on each call, so a reload rebuilds every row from the addressList
		// set just above.
		listView.setAdapter(new ReceiverAddressAdapter(this, activity));
		// The adapter is set even for a failed status, so the list shows whatever the result
		// carries alongside the message.
		if (!info.status.success)
			ActionDispatcher.showMessage(activity, info.status.message, info.status);
	}

	private void reload()
	{
		progressDialog.show();
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					final ReceiverInfo info = ApiClient.getReceiverInfo(activity);
					// post runs show on the UI thread, since the views may only be changed there.
					post(new Runnable()
					{
						public void run()
						{
							show(info);
						}
					});
				}
				catch (Exception e)
				{
					// On a failed fetch nothing new is shown and any earlier list stays in place.
					e.printStackTrace();
				}
				// Reached on success and on failure alike, so the dialog is dismissed either way.
				progressDialog.dismiss();
			}
		}).start();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234)
			reload();
	}

	public static ReceiverInfo getAddressList(WeShopReceiverAddressMgtView view)
	{
		return view.addressList;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view)
	{
		return view.progressDialog;
	}
}
