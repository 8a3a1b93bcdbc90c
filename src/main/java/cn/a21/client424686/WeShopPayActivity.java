package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;
import unnamed.ProgressHandler;
import unnamed.UrlBuilder;

/**
 * Pays for one order (extra TID, from a pay action) or several (TIDs, after checkout): lists the
 * pay types its opener offers (PayTypeList); a tap pays that way. Web pay and the UMS plug-in ask
 * afterwards whether the order is paid; the finish button leaves it for later.
 */
public class WeShopPayActivity extends Activity
{
	/** The UMS pay plug-in's package; without it the plug-in is offered for download. */
	public static final String UMS_PACKAGE = "com.hxcr.umspay";
	/** Setting naming the UMS plug-in's download address (default: string ums_apk_url). */
	public static final String UMS_APK_URL = "UmsApkUrl";

	public ArrayList payItems = new ArrayList();
	public int totalSize;
	public int downloadedSize;
	public String downloadDir;
	private long tid;
	private String tids;
	private long toUid;
	private int requestCode;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private ProgressDialog downloadDialog;
	private Handler handler;
	private Handler progressHandler;
	private boolean paymentStarted;
	private boolean apkInstalled;
	private String downloadPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_pay);
		// A missing TID, toUID or ResultCode reads as 0. A missing TIDs is read as a non-null
		// value instead of null.
		tid = getIntent().getLongExtra("TID", 0);
		tids = getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs") : "";
		toUid = getIntent().getLongExtra("toUID", 0);
		// The code handed back once payment is confirmed, passed on to PayCheckClickListener.
		requestCode = getIntent().getIntExtra("ResultCode", 0);
		// The plug-in download goes into the app's private files directory.
		downloadDir = getFilesDir().getPath();
		handler = new PayResultHandler2(this);
		// Bound to the main looper, so download messages sent from any thread are handled on the
		// UI thread.
		progressHandler = new ProgressHandler(this, Looper.getMainLooper());
		try
		{
			// A missing or malformed PayTypeList is only logged. The list keeps the types parsed
			// before the error.
			JSONArray types = new JSONArray(getIntent().getStringExtra("PayTypeList"));
			for (int i = 0; i < types.length(); i++)
			{
				JSONObject type = types.getJSONObject(i);
				payItems.add(new PayItem(this, type.optString("Name"), type.optInt("PayType")));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.pay_types)).setAdapter(new PayItemAdapter(this, this));
		findViewById(R.id.pay_finish).setOnClickListener(new PayConfirmClickListener(this));
	}

	/** Back from a web pay page: asks whether the order is paid. */
	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is cleared first, so the check shows once per started payment and not on every
		// later resume.
		if (paymentStarted)
		{
			paymentStarted = false;
			showPayCheckDialog();
		}
	}

	/** Back from the UMS plug-in (request 0): asks whether the order is paid. */
	@Override
	protected void onActivityResult(int request, int resultCode, Intent data)
	{
		super.onActivityResult(request, resultCode, data);
		// Request 0 is the UMS plug-in. Its result code is not read, so the user is asked whatever
		// it returned.
		if (request == 0)
			showPayCheckDialog();
	}

	private void showPayCheckDialog()
	{
		// Confirming hands requestCode to the check listener; the other button only dismisses.
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title2).setMessage(R.string.msg_cftpay_paysuccess)
				.setPositiveButton(R.string.btn_paysuccess, new PayCheckClickListener(this, requestCode))
				.setNegativeButton(R.string.btn_paysuccess_notify, new DismissClickListener(this)).show();
	}

	public void dismissProgressDialog()
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/** Offers the UMS plug-in for download. */
	public void showDownloadDialog()
	{
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title2).setMessage(downloadPrompt)
				.setPositiveButton(R.string.button_ok, new DownloadClickListener(this))
				.setNegativeButton(R.string.button_cancel, new DismissClickListener(this)).show();
	}

	public static PayResponse getPayResponse(WeShopPayActivity a)
	{
		return a.payResponse;
	}

	public static void setPayResponse(WeShopPayActivity a, PayResponse response)
	{
		a.payResponse = response;
	}

	public static void setPaymentStarted(WeShopPayActivity a, boolean started)
	{
		a.paymentStarted = started;
	}

	public static void setProgressDialog(WeShopPayActivity a, ProgressDialog dialog)
	{
		a.progressDialog = dialog;
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity a)
	{
		return a.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity a, ProgressDialog dialog)
	{
		a.downloadDialog = dialog;
	}

	/** Tells the download dialog: 0 started, 1 progress, 2 done. */
	public static void sendDownloadMessage(WeShopPayActivity a, int what)
	{
		// Goes through the main-looper handler, so this may be called from the download thread.
		a.progressHandler.sendEmptyMessage(what);
	}

	/** Tells the download dialog that the download failed (-1), with the error it shows. */
	public static void sendDownloadError(WeShopPayActivity a, String error)
	{
		// The handler reads the text under the key "error".
		Message message = a.progressHandler.obtainMessage(-1);
		message.getData().putString("error", error);
		message.sendToTarget();
	}

	public static void installApk(WeShopPayActivity a, String path)
	{
		// Hands the file at path to the system's package installer.
		a.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive"));
	}

	public static String getApkUrl(WeShopPayActivity a)
	{
		// The saved setting wins over the built-in address.
		return a.getSharedPreferences(UrlBuilder.SETTINGS, Context.MODE_PRIVATE).getString(UMS_APK_URL, a.getString(R.string.ums_apk_url));
	}

	public static long getOrderId(WeShopPayActivity a)
	{
		return a.tid;
	}

	public static String getOrderIds(WeShopPayActivity a)
	{
		return a.tids;
	}

	public static long getToUid(WeShopPayActivity a)
	{
		return a.toUid;
	}

	/** The result code the opener asked for (ResultCode extra; 60235 from a pay action). */
	public static int getRequestCode(WeShopPayActivity a)
	{
		return a.requestCode;
	}

	public static Handler getHandler(WeShopPayActivity a)
	{
		return a.handler;
	}

	/** Whether the UMS plug-in is installed; prompt is what the download offer then says. */
	public static boolean checkApkInstalled(WeShopPayActivity a, Context context, String prompt)
	{
		// The prompt is stored even when the plug-in is present, ready for a later
		// showDownloadDialog.
		a.downloadPrompt = prompt;
		try
		{
			// An absent package throws NameNotFoundException, which is the not-installed answer.
			context.getPackageManager().getPackageInfo(UMS_PACKAGE, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static void setApkInstalled(WeShopPayActivity a, boolean installed)
	{
		// Only stores the flag; checkApkInstalled neither reads nor sets it.
		a.apkInstalled = installed;
	}

	public static boolean isApkInstalled(WeShopPayActivity a)
	{
		return a.apkInstalled;
	}
}
