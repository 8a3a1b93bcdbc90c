/*
 * Builds a multi-shop checkout. init inflates the layout, wires the listeners and loads the cart
 * on a worker thread, then posts the result back to the main thread. There, show flattens each
 * shop group into list rows and fills the parallel per-shop lists. Those public lists are indexed
 * by group position, and show also writes that position into each group's info, note and summary
 * so that a row can find its shop again. The static accessors let the listener and adapter classes
 * read and change this view's state, and updateTotal recomputes the shown total from goods,
 * selected coupons and freight after any change.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.CartActionClickListener;
import unnamed.CartDialogDismissListener;
import unnamed.CartReceiverClickListener;
import unnamed.CartSubmitClickListener;
import unnamed.CouponItem;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartItemInfo;
import unnamed.OrderCartOptions;
import unnamed.OrderCartResult;
import unnamed.OrderCartSummaryAdapter;
import unnamed.ReceiverResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout of the cart lines that CartID names (opened by the cart for 60123): the receiver, per
 * shop its goods, freight, coupon and a note for the seller, the total, and the submit.
 */
public class WeShopOrderCartView extends LinearLayout
{
	/**
	 * One OrderCartOptions per shop, in group order, each created with this view and carrying that
	 * shop's code as shopId.
	 */
	public ArrayList sellerComments = new ArrayList();
	/**
	 * Every shop's coupons in one flat list; show sets each CouponItem.index to its position in
	 * this list.
	 */
	public ArrayList coupons = new ArrayList();
	/**
	 * Per group, the same one-element info list that cartGroups holds, not a copy, so a change
	 * through either list shows in both.
	 */
	public ArrayList itemGroups = new ArrayList();
	/**
	 * Per group, the group's own coupon list object, so selecting a coupon through it changes what
	 * getDiscount reads through cartInfo.
	 */
	public ArrayList couponGroups = new ArrayList();
	public ArrayList cartGroups = new ArrayList();
	private BaseActivity activity;
	private String cartId;
	/**
	 * Set by show; getGoodsTotal and getDiscount dereference it, so they can only run after a
	 * successful load.
	 */
	private OrderCartResult cartInfo;
	private LoadingDialog progressDialog;
	/**
	 * Bound to the main looper, so runnables posted from the loader thread run where views may be
	 * touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OrderCartAdapter adapter;
	/**
	 * Both strings grow through appendSellerComment and appendCoupon and are emptied by
	 * clearParams.
	 */
	private String commentParams = "";
	private String couponParams = "";
	/**
	 * Both receiver ids start as the loaded receiver's id; this one is a long, the freight one an
	 * int, and each has its own setter.
	 */
	private long receiverId;
	private int freightReceiverId;
	/**
	 * Sum of freightPrice over the groups whose freightState is 1, added up in show.
	 */
	private double freight;
	private int selectedPosition = -1;
	private TextView receiverName;
	private TextView receiverAddress;
	private TextView noReceiverHint;
	private TextView totalPrice;

	public WeShopOrderCartView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** Loads the checkout of the lines cartId names, then shows it. */
	public void init(final BaseActivity activity, String cartId)
	{
		this.activity = activity;
		this.cartId = cartId;
		progressDialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.ws_order_cart, this, true);
		receiverName = (TextView) findViewById(R.id.order_cart_receiver_name);
		receiverAddress = (TextView) findViewById(R.id.order_cart_receiver_address);
		noReceiverHint = (TextView) findViewById(R.id.order_cart_no_receiver);
		totalPrice = (TextView) findViewById(R.id.order_cart_total);
		findViewById(R.id.order_cart_receiver).setOnClickListener(new CartReceiverClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new CartSubmitClickListener(this));
		findViewById(R.id.order_cart_info).setOnClickListener(new CartActionClickListener(this));
		// The activity holds a single result listener field, so this replaces whatever listener
		// was set before.
		activity.activityResultListener = new ReceiverResultListener(this);
		// The dialog is shown before the thread starts and is dismissed in the posted runnable on
		// every outcome.
		progressDialog.show();
		new Thread(new Runnable()
		{
			public void run()
			{
				OrderCartResult result;
				// Any exception from the request becomes a null result, which is then reported as
				// no data instead of ending the thread with an error.
				try
				{
					result = ApiClient.getOrderCart(activity, WeShopOrderCartView.this.cartId);
				}
				catch (Exception e)
				{
					result = null;
				}
				// A final copy is needed so that the anonymous runnable can capture it.
				final OrderCartResult loaded = result;
				handler.post(new Runnable()
				{
					public void run()
					{
						progressDialog.dismiss();
						// Three outcomes: null shows the no-data text, a status that is not
						// successful shows the server's message, and otherwise the checkout is
						// drawn.
						if (loaded == null)
							showMessage(WeShopOrderCartView.this, activity, activity.getString(R.string.toast_nodata));
						else if (!loaded.status.success)
							showMessage(WeShopOrderCartView.this, activity, loaded.status.message);
						else
							show(loaded);
					}
				});
			}
		}).start();
	}

	private void show(OrderCartResult result)
	{
		cartInfo = result;
		ArrayList rows = new ArrayList();
		for (int i = 0; i < result.groups.size(); i++)
		{
			OrderCartResult.Group group = (OrderCartResult.Group) result.groups.get(i);
			OrderCartItemInfo info = group.info;
			// The index is the group's position, which matches its slot in the parallel lists
			// filled below.
			info.index = i;
			// With freight state 1, the server's text becomes the label and the price is formatted
			// to two decimals (8 becomes "8.00") and added to freight. Any other state shows the
			// generic freight label with the server's text and adds nothing to freight.
			if (group.freightState == 1)
			{
				info.freightLabel = group.freightText;
				info.freightText = String.format("%.2f", group.freightPrice);
				freight += group.freightPrice;
			}
			else
			{
				info.freightLabel = activity.getString(R.string.order_cart_freight);
				info.freightText = group.freightText;
			}
			ArrayList infos = new ArrayList();
			infos.add(info);
			cartGroups.add(infos);
			itemGroups.add(infos);
			couponGroups.add(group.coupons);
			// Coupon indices continue across shops: with 2 coupons in the first shop and 3 in the
			// second, they get 0, 1 and then 2, 3, 4. This loop runs before addAll, so
			// coupons.size() is still the offset.
			for (int j = 0; j < group.coupons.size(); j++)
				((CouponItem) group.coupons.get(j)).index = coupons.size() + j;
			coupons.addAll(group.coupons);
			OrderCartOptions options = new OrderCartOptions(this);
			options.shopId = info.code;
			sellerComments.add(options);
			group.note.groupIndex = i;
			group.summary.groupIndex = i;
			group.summary.statusInfo = info;
			// Each shop contributes its note row, then its item rows, then its summary row, all in
			// one flat list for the adapter.
			rows.add(group.note);
			rows.addAll(group.items);
			rows.add(group.summary);
		}
		// Without a receiver, both receiver lines are hidden and the hint is shown instead.
		if (result.receiver != null)
		{
			receiverId = result.receiver.id;
			freightReceiverId = result.receiver.id;
			receiverName.setText(activity.getString(R.string.order_cart_receiver_prefix) + " " + result.receiver.receiverName + "  " + result.receiver.mobileNumber);
			receiverAddress.setText(result.receiver.address);
		}
		else
		{
			receiverName.setVisibility(GONE);
			receiverAddress.setVisibility(GONE);
			noReceiverHint.setVisibility(VISIBLE);
		}
		((TextView) findViewById(R.id.order_cart_info)).setText(result.action == null ? "" : result.action.title);
		adapter = new OrderCartAdapter(this, rows, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(adapter);
		// Draws the first total once the lists and freight are filled.
		updateTotal(this);
	}

	/** Shows goods - discount + freight. */
	public static void updateTotal(WeShopOrderCartView view)
	{
		// Example: goods 100, discount 20 and freight 8 give the label followed by "88.00".
		view.totalPrice.setText(getTotalLabel(view) + String.format("%.2f", getGoodsTotal(view) - getDiscount(view) + getFreight(view)));
	}

	/** Adds a row per entry of the group (its freight) to layout. */
	public void fillItemRows(List entries, LinearLayout layout)
	{
		// The layout is cleared first so that calling this again on the same layout does not stack
		// rows.
		layout.removeAllViews();
		for (int i = 0; i < entries.size(); i++)
		{
			OrderCartItemInfo info = (OrderCartItemInfo) entries.get(i);
			TextView row = new TextView(getContext());
			row.setText(info.freightLabel + " " + info.freightText);
			layout.addView(row);
		}
	}

	/** Offers the coupons of a shop; the one chosen is selected, the others not. */
	public static void showItemDetails(final WeShopOrderCartView view, int groupIndex, List entries, final ArrayList groupCoupons)
	{
		// entries must hold at least one item, because the first entry's label titles the dialog.
		new AlertDialog.Builder(view.activity).setTitle(((OrderCartItemInfo) entries.get(0)).label)
				.setAdapter(new OrderCartSummaryAdapter(view, view.activity, groupCoupons), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// which is the tapped position, so exactly that coupon becomes selected
						// and every other coupon of the shop is cleared; the list and the total
						// are then redrawn.
						for (int i = 0; i < groupCoupons.size(); i++)
							((CouponItem) groupCoupons.get(i)).selected = i == which;
						view.adapter.notifyDataSetChanged();
						updateTotal(view);
					}
				}).setNegativeButton(R.string.button_cancel, new CartDialogDismissListener(view)).show();
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message)
				.setPositiveButton(R.string.button_ok, new CartDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderCartView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderCartView view)
	{
		return view.progressDialog;
	}

	public static OrderCartResult getCartInfo(WeShopOrderCartView view)
	{
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view)
	{
		return view.cartId;
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param)
	{
		// Appends with no separator, so any delimiter must already be part of param.
		view.commentParams += param;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param)
	{
		view.couponParams += param;
	}

	public static String getSellerCommentParams(WeShopOrderCartView view)
	{
		return view.commentParams;
	}

	public static String getCouponParams(WeShopOrderCartView view)
	{
		return view.couponParams;
	}

	/** Starts the submit's parameters afresh. */
	public static void clearParams(WeShopOrderCartView view)
	{
		// Resetting both strings keeps fragments appended earlier out of the next set of
		// parameters.
		view.commentParams = "";
		view.couponParams = "";
	}

	public static long getReceiverId(WeShopOrderCartView view)
	{
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id)
	{
		view.receiverId = id;
	}

	public static int getFreightReceiverId(WeShopOrderCartView view)
	{
		return view.freightReceiverId;
	}

	public static void setFreightReceiverId(WeShopOrderCartView view, int id)
	{
		view.freightReceiverId = id;
	}

	public static TextView getReceiverNameText(WeShopOrderCartView view)
	{
		return view.receiverName;
	}

	public static TextView getReceiverAddressText(WeShopOrderCartView view)
	{
		return view.receiverAddress;
	}

	public static TextView getNoReceiverHint(WeShopOrderCartView view)
	{
		return view.noReceiverHint;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view)
	{
		return view.activity.getString(R.string.order_cart_currency);
	}

	public static void setSelectedPosition(WeShopOrderCartView view, int position)
	{
		view.selectedPosition = position;
	}

	public static OrderCartAdapter getAdapter(WeShopOrderCartView view)
	{
		return view.adapter;
	}

	public static double getFreight(WeShopOrderCartView view)
	{
		return view.freight;
	}

	public static void setFreight(WeShopOrderCartView view, double freight)
	{
		view.freight = freight;
	}

	public static double getGoodsTotal(WeShopOrderCartView view)
	{
		double total = 0;
		// A plain sum of each shop's goodsTotal; coupons and freight are applied in updateTotal.
		for (int i = 0; i < view.cartInfo.groups.size(); i++)
			total += ((OrderCartResult.Group) view.cartInfo.groups.get(i)).goodsTotal;
		return total;
	}

	/** The selected coupons' amounts, each at most its shop's goods total. */
	public static double getDiscount(WeShopOrderCartView view)
	{
		double discount = 0;
		for (int i = 0; i < view.cartInfo.groups.size(); i++)
		{
			OrderCartResult.Group group = (OrderCartResult.Group) view.cartInfo.groups.get(i);
			for (int j = 0; j < group.coupons.size(); j++)
			{
				CouponItem coupon = (CouponItem) group.coupons.get(j);
				// A selected coupon with id -1 adds nothing. Each amount is parsed from text, so a
				// non-numeric amount throws NumberFormatException. It is also capped at its shop's
				// goods total: a coupon of 30 on goods of 20 counts as 20.
				if (coupon.selected && coupon.couponId != -1)
					discount += Math.min(Double.parseDouble(coupon.amountInfo.amount), group.goodsTotal);
			}
		}
		return discount;
	}

	public static TextView getTotalPriceText(WeShopOrderCartView view)
	{
		return view.totalPrice;
	}

	public static String getTotalLabel(WeShopOrderCartView view)
	{
		// The total text, a space, then the currency symbol; updateTotal appends the amount.
		return view.activity.getString(R.string.order_cart_total) + " " + getCurrencySymbol(view);
	}
}
