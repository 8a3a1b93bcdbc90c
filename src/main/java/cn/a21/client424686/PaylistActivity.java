package cn.a21.client424686;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * The generic pay list of a pay action (extra ActionItem): lists the pay types the action offers;
 * a tap asks the server for the payment and starts it. It closes with the action's UI control as
 * its result code.
 */
public class PaylistActivity extends Activity
{
	public ArrayList payItems = new ArrayList();
	public ActionItem payParams;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The ActionItem extra is required; setTitle reads its title straight away.
		payParams = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		handler = new PayResultHandler(this);
		setTitle(payParams.title);
		// A missing or malformed payTypeList is only logged. The list then holds the types parsed
		// before the error, possibly none.
		try
		{
			JSONArray types = new JSONArray(payParams.payTypeList);
			for (int i = 0; i < types.length(); i++)
			{
				JSONObject type = types.getJSONObject(i);
				// A missing Name or PayType does not throw; the opt defaults are used.
				payItems.add(new PaylistItem(this, type.optString("Name"), type.optInt("PayType")));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ListView list = new ListView(this);
		// The adapter reads payItems, so they are filled before it is set.
		list.setAdapter(new PaylistAdapter(this, this));
		setContentView(list);
	}

	public void hideProgress()
	{
		// Does nothing when no dialog was set or it is already closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity a)
	{
		return a.payResponse;
	}

	public static void setPayResponse(PaylistActivity a, PayResponse response)
	{
		a.payResponse = response;
	}

	public static Handler getHandler(PaylistActivity a)
	{
		return a.handler;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog)
	{
		a.progressDialog = dialog;
	}
}
