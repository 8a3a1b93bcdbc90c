/*
 * Shows a list of CouponItem objects, one row per coupon, with a single title text chosen by the
 * coupon's type. Type 1 gets the spend text, type 3 the voucher text and type 0 the no-coupon
 * text. Rows are inflated once and reused through an OrderCartSummaryViewHolder kept as the view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartSummaryAdapter extends BaseAdapter {
	public OrderCartSummaryAdapter(WeShopOrderCartView view, Context context,
			ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponItem couponItem = (CouponItem) this.items.get(position);
		OrderCartSummaryViewHolder holder;
		if (convertView == null) {
			holder = new OrderCartSummaryViewHolder(this.view);
			convertView = this.inflater.inflate(R.layout.order_cart_coupon,
					null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.order_cart_coupon_title);
			convertView.setTag(holder);
		} else {
			holder = (OrderCartSummaryViewHolder) convertView.getTag();
		}

		// The title view is looked up again on every bind, so the text always lands in this row's
		// own view whatever the tag holds.
		holder.titleText = (TextView) convertView
				.findViewById(R.id.order_cart_coupon_title);
		// A type other than 0, 1 or 3 leaves the title untouched, so a reused row keeps the
		// previous coupon's text.
		if (couponItem.type == 1) {
			// The spend format receives the discount amount first and the amount second. For
			// example, discount "100" and amount "10" fill its two placeholders in that order.
			holder.titleText.setText(String.format(this.view.getResources()
					.getString(R.string.order_cart_coupon_spend), new Object[] {
					couponItem.discountInfo.amount, couponItem.amountInfo.amount }));
		} else if (couponItem.type == 3) {
			holder.titleText.setText(String.format(this.view.getResources()
					.getString(R.string.order_cart_coupon_voucher), new Object[] {
					couponItem.amountInfo.amount }));
		} else if (couponItem.type == 0) {
			holder.titleText.setText(this.context.getResources().getString(
					R.string.order_cart_coupon_none));
		}

		return convertView;
	}

	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;
	private WeShopOrderCartView view;
}
