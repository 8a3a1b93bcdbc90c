/*
 * Lists CouponItem objects for the order submit view, one reused row per coupon. Each row's title
 * is filled by coupon type: type 1 formats the spend string with the discount and amount values,
 * type 3 formats the voucher string with the amount, and type 0 shows the no-coupon string. The
 * holder is kept in the row's tag, so inflation happens once per row view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
    public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
        this.orderSubmitView = view;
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
        CouponItem coupon = (CouponItem)this.items.get(position);
        OrderSubmitItemHolder holder;
        if(convertView == null) {
            holder = new OrderSubmitItemHolder(this.orderSubmitView);
            convertView = this.inflater.inflate(R.layout.order_cart_coupon, null);
            holder.title = (TextView)convertView.findViewById(R.id.order_cart_coupon_title);
            convertView.setTag(holder);
        } else {
            holder = (OrderSubmitItemHolder)convertView.getTag();
        }

        // The title is looked up on each bind, so a reused row always writes into its own text
        // view.
        holder.title = (TextView)convertView.findViewById(R.id.order_cart_coupon_title);
        // Other type values set no text, which leaves a reused row showing its previous coupon.
        if(coupon.type == 1) {
            // Arguments go to the format string in order: the discount amount, then the amount.
            // For example, "100" and "10" fill its first and second placeholders.
            holder.title.setText(String.format(this.orderSubmitView.getResources().getString(R.string.order_cart_coupon_spend), new Object[]{coupon.discountInfo.amount, coupon.amountInfo.amount}));
        } else if(coupon.type == 3) {
            holder.title.setText(String.format(this.orderSubmitView.getResources().getString(R.string.order_cart_coupon_voucher), new Object[]{coupon.amountInfo.amount}));
        } else if(coupon.type == 0) {
            // The no-coupon text comes from the context's resources, while the other two texts
            // come from the submit view's resources.
            holder.title.setText(this.context.getResources().getString(R.string.order_cart_coupon_none));
        }

        return convertView;
    }

    private ArrayList items;
    private LayoutInflater inflater;
    private Context context;
    private WeShopOrderSubmitView orderSubmitView;
}
