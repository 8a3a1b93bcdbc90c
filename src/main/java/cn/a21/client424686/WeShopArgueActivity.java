/*
 * Shows a dispute form titled after the order's action, builds a loading dialog up front, and
 * hands submit and close to outside listeners. Those listeners reach the order, the message field
 * and the dialog through the static getters.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueSubmitClickListener;
import unnamed.CloseActivityClickListener;
import unnamed.LoadingDialog;

/**
 * The dispute form for an order (its action's Param names it, "OID=..."): the text goes to the
 * backend, and the screen closes with 60235 once it is taken.
 */
public class WeShopArgueActivity extends Activity
{
	private ActionItem order;
	private EditText messageEdit;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ws_argue);
		// The ActionItem extra is required: its title is read on the next line.
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.ws_argue_title)).setText(order.title);
		messageEdit = (EditText) findViewById(R.id.ws_argue_msg);
		// Created once here, so the submit listener can show and hide the same dialog.
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.ws_argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
		findViewById(R.id.ws_argue_close).setOnClickListener(new CloseActivityClickListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registers this screen as the application's current activity each time it returns to the
		// foreground.
		MyApplication.currentActivity = this;
	}

	public static LoadingDialog getProgressDialog(WeShopArgueActivity activity)
	{
		return activity.progressDialog;
	}

	public static ActionItem getOrder(WeShopArgueActivity activity)
	{
		return activity.order;
	}

	public static EditText getMessageEdit(WeShopArgueActivity activity)
	{
		return activity.messageEdit;
	}
}
