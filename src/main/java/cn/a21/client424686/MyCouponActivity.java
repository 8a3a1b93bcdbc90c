/*
 * Lists the user's coupons in an XListView, one page at a time. loadPage runs CouponPageLoadTask
 * on a new thread, and refreshList shows the result by building a new adapter or refreshing the
 * current one. Scrolling to the end asks for the next page unless a load is running or the list is
 * marked as on its last page. Redeeming, drawing, accepting, rejecting, detail and use each run on
 * their own thread and report back through the handler, with the progress dialog shown meanwhile.
 * reloadCoupons loads the whole list unpaged, and the static accessors let the task classes read
 * and fill the list state.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.a21.client424686.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ReplyStatus;
import unnamed.CouponDrawResultCloseListener;
import unnamed.CouponDrawTask;
import unnamed.CouponExchangeListener;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemCancelListener;
import unnamed.CouponRefreshHandler;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;
import unnamed.UrlBuilder;

/**
 * My coupons: the user's coupons 20 a page, redeeming a code, using a coupon, its detail, and
 * answering a coupon offered.
 */
public class MyCouponActivity extends BaseActivity
{
	private final CouponRefreshHandler handler = new CouponRefreshHandler(this);
	private XListView listView;
	private View emptyView;
	private Dialog progressDialog;
	/**
	 * The list the tasks fill; refreshList compares it by identity with adapterCoupons to tell a
	 * replaced list from a grown one.
	 */
	private ArrayList pagedCoupons;
	private ArrayList adapterCoupons;
	private CouponListResponse pageResponse;
	/**
	 * 1-based page number, incremented before each further page load.
	 */
	private int currentPage = 1;
	private int totalCount;
	private int pageCount;
	/**
	 * True from loadPage until refreshList, so fast scrolling does not start a second page load.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View page = LayoutInflater.from(this).inflate(R.layout.my_coupon, contentLayout, false);
		contentLayout.addView(page);
		listView = (XListView) page.findViewById(R.id.coupon_list);
		emptyView = page.findViewById(R.id.coupon_empty);
		TextView hint = new TextView(this);
		hint.setPadding(16, 8, 16, 8);
		hint.setText(R.string.coupon_list_hint);
		// The header is not selectable and shifts row positions by one. ListView wraps the adapter
		// in HeaderViewListAdapter, which refreshList unwraps.
		listView.addHeaderView(hint, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int state)
			{
			}

			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				// total counts the header, so total > 1 means at least one coupon row, and first +
				// visible >= total means the last row is on screen; for example, first 10 with
				// visible 6 and total 16 loads the next page. A null pagedCoupons skips this
				// before the first page arrives.
				if (total > 1 && first + visible >= total && !listView.isLastPage && !loading && pagedCoupons != null)
				{
					currentPage++;
					loadPage();
				}
			}
		});
		Button redeem = new Button(this);
		redeem.setText(R.string.coupon_redeem);
		redeem.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showRedeemDialog();
			}
		});
		// Uses the action's title when there is an action, else the default title; the redeem
		// button sits in the header.
		setHeaderTitle(actionItem != null ? actionItem.title : getString(R.string.my_coupons), redeem);
		progressDialog = LoadingDialog.create(this);
		loadPage();
	}

	private void loadPage()
	{
		// Set on the UI thread before the thread starts, so onScroll sees the load at once.
		loading = true;
		new Thread(new CouponPageLoadTask(this)).start();
	}

	/** The dialog where a code is typed: confirm redeems it, cancel closes. */
	void showRedeemDialog()
	{
		Dialog dialog = couponDialog(getString(R.string.coupon_redeem));
		EditText input = (EditText) dialog.findViewById(R.id.coupon_dialog_input);
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponExchangeListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_dialog_cancel).setOnClickListener(new CouponRedeemCancelListener(this, dialog));
		dialog.show();
	}

	private Dialog couponDialog(String text)
	{
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.coupon_dialog);
		((TextView) dialog.findViewById(R.id.coupon_dialog_text)).setText(text);
		return dialog;
	}

	/** Asks whether to accept or reject the coupon an offer action names (its param is the log id). */
	public static void showOffer(final MyCouponActivity activity, ActionItem offer)
	{
		// parseInt throws NumberFormatException when the param is not a number, and then no dialog
		// is shown.
		final int logId = Integer.parseInt(offer.actionParam);
		new AlertDialog.Builder(activity).setMessage(offer.title)
				.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						new Thread(new AcceptCouponTask(activity, logId)).start();
					}
				}).setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						new Thread(new RejectCouponTask(activity, logId)).start();
					}
				}).show();
	}

	public static Context getContext(MyCouponActivity activity)
	{
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity)
	{
		return activity.handler;
	}

	/** Says on the UI thread that a request failed: no reply came, or none that could be read. */
	public static void showNetworkError(final MyCouponActivity activity)
	{
		// Posted to the handler, so worker threads can call this.
		activity.handler.post(() -> Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show());
	}

	/**
	 * Loads the whole list again (not paged, so no more pages follow), after a coupon was drawn,
	 * accepted or rejected.
	 */
	public static void reloadCoupons(MyCouponActivity activity)
	{
		// Set before the load, so onScroll stops asking for more pages.
		activity.listView.isLastPage = true;
		new Thread(new CouponLoadTask(activity)).start();
	}

	public static Dialog getProgressDialog(MyCouponActivity activity)
	{
		return activity.progressDialog;
	}

	public static void drawCoupon(MyCouponActivity activity, String key)
	{
		// Shown here on the calling thread; getProgressDialog gives the task access to the dialog.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, key)).start();
	}

	/** Shows the coupon a code gave; its button closes the dialog and reloads the list. */
	public static void showDrawResult(MyCouponActivity activity, CouponItem coupon)
	{
		// The title alone, or the title, a newline and the content's text when content is present.
		Dialog dialog = activity.couponDialog(coupon.title + (coupon.content != null ? "\n" + coupon.content.getText() : ""));
		dialog.findViewById(R.id.coupon_dialog_input).setVisibility(View.GONE);
		dialog.findViewById(R.id.coupon_dialog_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponDrawResultCloseListener(activity, dialog));
		dialog.show();
	}

	/** Shows the detail the backend gives for the coupon. */
	public static void showCouponDetail(MyCouponActivity activity, int couponId)
	{
		ask(activity, "/weshop/coupon/WsCouponDetail.json", couponId, false);
	}

	/** Opens what the coupon can be used on (its goods or shop), as the backend names it. */
	public static void useCoupon(MyCouponActivity activity, int couponId)
	{
		ask(activity, "/weshop/coupon/WsUseCoupon.json", couponId, true);
	}

	private static void ask(final MyCouponActivity activity, final String path, final int couponId, final boolean open)
	{
		activity.progressDialog.show();
		new Thread(new Runnable()
		{
			public void run()
			{
				ReplyStatus status;
				try
				{
					// For example, couponId 42 gives the base URL, the path and "?couponId=42",
					// followed directly by the common params string.
					String url = UrlBuilder.getBaseUrl(activity, "") + path + "?couponId=" + couponId + UrlBuilder.getCommonParams(activity);
					// The reply's StatusInfo object becomes the status; optJSONObject yields null
					// when that key is absent.
					status = new ReplyStatus(new JSONObject(HttpClient.request(activity, url, 0, false, false)).optJSONObject("StatusInfo"));
				}
				catch (Exception e)
				{
					// Any failure (network or unreadable JSON) becomes a status built from null
					// that carries the network error text.
					status = new ReplyStatus(null);
					status.message = activity.getString(R.string.network_error);
				}
				final ReplyStatus result = status;
				activity.handler.post(new Runnable()
				{
					public void run()
					{
						activity.progressDialog.dismiss();
						// Only useCoupon passes open=true; with success and at least one action it
						// dispatches the first action. Every other case, detail requests included,
						// shows the status message.
						if (open && result.success && !result.actions.isEmpty())
							ActionDispatcher.dispatch(activity, (ActionItem) result.actions.get(0), null);
						else
							ActionDispatcher.showMessage(activity, result.message, null);
					}
				});
			}
		}).start();
	}

	public static XListView getListView(MyCouponActivity activity)
	{
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity)
	{
		return activity.emptyView;
	}

	public static ArrayList getPagedCoupons(MyCouponActivity activity)
	{
		return activity.pagedCoupons;
	}

	public static void setPagedCoupons(MyCouponActivity activity, ArrayList coupons)
	{
		activity.pagedCoupons = coupons;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity)
	{
		return activity.pageResponse;
	}

	public static void setPageResponse(MyCouponActivity activity, CouponListResponse response)
	{
		activity.pageResponse = response;
	}

	public static int getCurrentPage(MyCouponActivity activity)
	{
		return activity.currentPage;
	}

	public static void setTotalCount(MyCouponActivity activity, int count)
	{
		activity.totalCount = count;
	}

	public static int getPageCount(MyCouponActivity activity)
	{
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count)
	{
		activity.pageCount = count;
	}

	/** Shows the paged list: a new adapter when the list was replaced, else the rows added. */
	public static void refreshList(MyCouponActivity activity)
	{
		activity.loading = false;
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// Identity test: a load that replaced the list gets a new adapter, while rows added to the
		// same list object only notify the adapter wrapped inside the header wrapper.
		if (activity.adapterCoupons != activity.pagedCoupons)
		{
			activity.adapterCoupons = activity.pagedCoupons;
			activity.listView.setAdapter(new CouponListAdapter(activity, activity, activity.pagedCoupons));
		}
		else
			((android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) activity.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
	}
}
