/*
 * Drives a single-item order confirmation. setData inflates the layout, wires the quantity view,
 * the coupon list and the submit button, and passes the first result to a price worker built on
 * the reprice listener. That reprice listener serves both as the coupon list's item listener and
 * as the quantity dialog's dismiss listener. applyResult copies a result's count, price, discount
 * and coupons into the views. The amount fields are set from outside through static setters, and
 * getPriceBase and getDiscountBase derive the goods amount and the amount after the discount from
 * them.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.MyRange;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitPriceWorker;
import unnamed.OrderSubmitRepriceListener;
import unnamed.OrderSubmitResult;
import unnamed.QuantityPickerClickListener;

/**
 * The buy-now confirmation (extra "WsOrderInfo"): the goods' price, the quantity (a tap opens a
 * stepper), the coupons to pick from, the discount and the total; the button places the order.
 * A new quantity or coupon is priced again by the backend.
 */
public class WeShopOrderSubmitView extends LinearLayout
{
	private BaseActivity activity;
	private OrderSubmitResult orderInfo;
	/**
	 * applyResult overwrites the quantity with the count that the last result carries.
	 */
	private SubmitRequest submitRequest = new SubmitRequest();
	private TextView priceView;
	private TextView quantityView;
	private TextView discountView;
	private TextView totalView;
	private OrderSubmitAdapter couponAdapter;
	/**
	 * A single instance handles coupon item clicks and quantity-dialog dismissals.
	 */
	private OrderSubmitRepriceListener repriceListener;
	private double baseAmount;
	/**
	 * Unit price, discount and total are set only through the static setters below.
	 */
	private double priceAmount;
	private double discountAmount;
	private double totalAmount;

	/** What the user chose: quantity and coupon (-1: none). */
	public static final class SubmitRequest
	{
		public int quantity = 1;
		public int couponId = -1;
	}

	public WeShopOrderSubmitView(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, OrderSubmitResult result)
	{
		this.activity = activity;
		// Attaches the layout inside this view; the lookups below depend on it.
		inflate(activity, R.layout.ws_order_submit, this);
		priceView = (TextView) findViewById(R.id.ws_submit_price);
		quantityView = (TextView) findViewById(R.id.ws_submit_quantity);
		discountView = (TextView) findViewById(R.id.ws_submit_discount);
		totalView = (TextView) findViewById(R.id.ws_submit_total);
		quantityView.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				showQuantityDialog();
			}
		});
		repriceListener = new OrderSubmitRepriceListener(this);
		orderInfo = result;
		couponAdapter = new OrderSubmitAdapter(this, activity, result.coupons);
		ListView coupons = (ListView) findViewById(R.id.ws_submit_coupons);
		coupons.setAdapter(couponAdapter);
		coupons.setOnItemClickListener(repriceListener);
		findViewById(R.id.ws_submit_button).setOnClickListener(new OrderSubmitClickListener(this));
		// The first result is handed to the worker here, together with the listener it was built
		// on.
		new OrderSubmitPriceWorker(repriceListener).apply(result);
	}

	/** A stepper from 1 to the stock; OK takes its value, and a new value is priced again. */
	private void showQuantityDialog()
	{
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.submit_quantity_title);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(VERTICAL);
		MyRange range = new MyRange(activity);
		// The upper bound comes from the current result's priceInfo.max, and the stepper starts at
		// the current quantity.
		range.setMax(orderInfo.priceInfo.max);
		range.setValue(submitRequest.quantity);
		box.addView(range);
		Button ok = new Button(activity);
		ok.setText(R.string.button_ok);
		// The OK listener gets the dialog and the stepper so that it can read the value and close
		// the dialog.
		ok.setOnClickListener(new QuantityPickerClickListener(this, dialog, range));
		box.addView(ok);
		Button cancel = new Button(activity);
		cancel.setText(R.string.button_cancel);
		cancel.setOnClickListener(new OrderSubmitDialogDismissListener(this, dialog));
		box.addView(cancel);
		dialog.setContentView(box);
		// Every dismissal, whether through OK or cancel, reaches the reprice listener.
		dialog.setOnDismissListener(repriceListener);
		dialog.show();
	}

	/** Takes a (re)priced confirmation: its quantity, price, discount and coupons. */
	public static void applyResult(WeShopOrderSubmitView v, OrderSubmitResult result)
	{
		v.orderInfo = result;
		// The request quantity follows the count in the result, not the stepper's last value.
		v.submitRequest.quantity = result.priceInfo.count;
		v.quantityView.setText(String.format(v.getResources().getString(R.string.submit_quantity), result.priceInfo.count));
		// When amount info is missing, the previous price text stays on screen; the discount line
		// below behaves the same way.
		if (result.priceInfo.amountInfo != null)
			v.priceView.setText(result.priceInfo.amountInfo.name + "  " + getCurrencyPrefix(v) + result.priceInfo.amountInfo.amount);
		if (result.discountInfo.amountInfo != null)
			v.discountView.setText(result.discountInfo.amountInfo.name + "  -" + getCurrencyPrefix(v) + result.discountInfo.amountInfo.amount);
		// A new adapter is built and set because the result may carry a different coupon list.
		v.couponAdapter = new OrderSubmitAdapter(v, v.activity, result.coupons);
		((ListView) v.findViewById(R.id.ws_submit_coupons)).setAdapter(v.couponAdapter);
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView v)
	{
		return v.activity;
	}

	public static OrderSubmitResult getOrderInfo(WeShopOrderSubmitView v)
	{
		return v.orderInfo;
	}

	public static SubmitRequest getSubmitRequest(WeShopOrderSubmitView v)
	{
		return v.submitRequest;
	}

	public static TextView getQuantityView(WeShopOrderSubmitView v)
	{
		return v.quantityView;
	}

	public static TextView getTotalView(WeShopOrderSubmitView v)
	{
		return v.totalView;
	}

	public static String getCurrencyPrefix(WeShopOrderSubmitView v)
	{
		return v.getResources().getString(R.string.submit_currency);
	}

	public static void setBaseAmount(WeShopOrderSubmitView v, double amount)
	{
		v.baseAmount = amount;
	}

	/** The goods' amount: unit price times quantity. */
	public static double getPriceBase(WeShopOrderSubmitView v)
	{
		// Example: a unit price of 12.5 and a count of 3 give 37.5. The count comes from
		// orderInfo, the last result taken, not from submitRequest.
		return v.priceAmount * v.orderInfo.priceInfo.count;
	}

	/** What is left to pay after the discount. */
	public static double getDiscountBase(WeShopOrderSubmitView v)
	{
		// Continuing the example, a discount of 5 leaves 32.5.
		return getPriceBase(v) - v.discountAmount;
	}

	public static void setPriceAmount(WeShopOrderSubmitView v, double amount)
	{
		v.priceAmount = amount;
	}

	public static void setDiscountAmount(WeShopOrderSubmitView v, double amount)
	{
		v.discountAmount = amount;
	}

	public static double getTotalAmount(WeShopOrderSubmitView v)
	{
		return v.totalAmount;
	}

	public static void setTotalAmount(WeShopOrderSubmitView v, double amount)
	{
		v.totalAmount = amount;
	}

	public static AlertDialog.Builder createErrorDialog(WeShopOrderSubmitView v)
	{
		// Returns a builder with no message yet; showErrorDialog adds the message and shows it,
		// and each show builds a new dialog from the builder.
		return new AlertDialog.Builder(v.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setPositiveButton(R.string.button_ok, new OrderSubmitDismissListener(v));
	}

	public static void showErrorDialog(WeShopOrderSubmitView v, AlertDialog.Builder dialog, String message)
	{
		dialog.setMessage(message).show();
	}
}
