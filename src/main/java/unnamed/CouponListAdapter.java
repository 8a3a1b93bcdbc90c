/*
 * Builds the coupon list rows, choosing one of three layouts from each item's type and couponId.
 * Types 1 and 3 with couponId 0 use coupon_item, and type 2 with couponId 0 uses
 * coupon_item_simple. Any nonzero couponId uses coupon_item_secondary, which adds use and detail
 * buttons. Each layout has its own view holder stored in the row tag, and a recycled row is reused
 * only when its tag is that holder class. The click listeners reach the activity through the
 * activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.MyCouponActivity;
import cn.a21.client424686.R;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	/**
	 * Read by the coupon click listeners when they call MyCouponActivity.
	 */
	final MyCouponActivity activity;
	/**
	 * Raw list whose elements getView casts to CouponItem, so an element of any other type throws
	 * ClassCastException.
	 */
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	public CouponListAdapter(MyCouponActivity activity, Context ctx, ArrayList data) {
		this.activity = activity;
		this.items = data;
		this.context = ctx;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	public final long getItemId(int index) {
		// Row ids are positions, so an item's id changes whenever the list order changes.
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		final CouponItem item = (CouponItem)this.items.get(index);
		// A type other than 1, 2 or 3 falls to the empty default, and getView returns convertView
		// as it was given.
		switch(item.type) {
	    case 1:
	    case 3:
	    	if(item.couponId == 0) {
	    		CouponItemViewHolder holder;
	    		// A row recycled from another branch carries a different holder class, so the
	    		// instanceof check forces a fresh inflate instead of a failing cast.
	    		if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponItemViewHolder)) {
	    			holder = new CouponItemViewHolder(this.activity);
	    			convertView = inflater.inflate(R.layout.coupon_item, null);
	    			holder.icon = (ImageView) convertView.findViewById(R.id.orderlist_item_icon);
	    			holder.title = (TextView) convertView.findViewById(R.id.orderlist_item_name);
	    			holder.content = (TextView) convertView.findViewById(R.id.coupon_item_content_text);
	    			holder.date = (TextView) convertView.findViewById(R.id.orderlist_item_date);
	    			holder.time = (TextView) convertView.findViewById(R.id.coupon_item_time_text);
	    			convertView.setTag(holder);
	    		}else{
	    			holder = (CouponItemViewHolder) convertView.getTag();
	    		}
	    		holder.title.setText(item.title);
	    		holder.content.setText(item.content != null ? item.content.getText() : "");
	    		// The used-date line appears only for used coupons. It is hidden again otherwise
	    		// because the row may be recycled from a used one.
	    		if(item.usedInfo != null) {
	    			holder.date.setVisibility(View.VISIBLE);
	    			holder.date.setText(String.format(this.activity.getResources().getString(R.string.used_time), item.usedInfo.time));
	    		}else{
	    			holder.date.setVisibility(View.GONE);
	    		}
	    		// Each hyphen in startDate and endDate becomes a dot, and the two dates are joined
	    		// by a hyphen after the usetime_interval prefix. Both dates must be non-null when
	    		// hasTimeLimit is set.
	    		if(item.hasTimeLimit){
	    			holder.time.setText(this.context.getResources().getString(R.string.usetime_interval) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
	    		}else{
	    			holder.time.setText(this.context.getResources().getString(R.string.usetime_interval) + this.context.getResources().getString(R.string.unlimited));
	    		}
	    		// In this branch, types 1 and 3 differ only in the icon drawable.
	    		if(item.type == 1) {
				    holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_coupon));
				} else if(item.type == 3) {
				    holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_delivery));
				}
	    	}
	    	else{
	    		CouponDetailViewHolder holder;
	    		if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)) {
	    			holder = new CouponDetailViewHolder(this.activity);
	    			convertView = inflater.inflate(R.layout.coupon_item_secondary, null);
	    			holder.icon = (ImageView) convertView.findViewById(R.id.orderlist_item_icon);
	    			holder.title = (TextView) convertView.findViewById(R.id.orderlist_item_name);
	    			holder.content = (TextView) convertView.findViewById(R.id.coupon_item_content_text);
	    			holder.date = (TextView) convertView.findViewById(R.id.orderlist_item_date);
	    			holder.time = (TextView) convertView.findViewById(R.id.orderlist_item_time);
	    			holder.useButton = (TextView) convertView.findViewById(R.id.coupon_item_use_btn);
	    			holder.detailButton = (TextView) convertView.findViewById(R.id.coupon_item_detail_btn);
	    			holder.status = (TextView) convertView.findViewById(R.id.status_text);
	    			convertView.setTag(holder);
	    		}else{
	    			holder = (CouponDetailViewHolder) convertView.getTag();
	    		}
	    		holder.title.setText(item.title);
	    		if(item.type == 1) {
				    holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_coupon));
				} else if(item.type == 3) {
				    holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_delivery));
				}
	    		// content is made visible again because type 2 rows hide it in this same layout,
	    		// and a recycled row may come from one of them.
	    		holder.content.setVisibility(View.VISIBLE);
	    		holder.content.setText(item.content != null ? item.content.getText() : "");
	    		// counpon_satisfied is formatted with satisfyAmount first and deductAmount second,
	    		// so the string's placeholders must follow that order.
	    		holder.date.setText(String.format(this.activity.getResources().getString(R.string.counpon_satisfied), item.satisfyAmount, item.deductAmount));
	    		// A null or empty timeText leaves the time view holding whatever text it already
	    		// had.
	    		if(item.timeText != null && !item.timeText.equals("")) holder.time.setText(item.timeText);
	    		if(item.usedInfo != null) {
	    			holder.status.setVisibility(View.VISIBLE);
	    			holder.status.setText(String.format(this.activity.getResources().getString(R.string.used_time), item.usedInfo.time));
	    		}else{
	    			holder.status.setVisibility(View.GONE);
	    		}
	    		// New listeners are attached on every bind, so the buttons act on this position's
	    		// item even in a recycled row.
	    		holder.useButton.setOnClickListener(new CouponUseClickListener(this, item));
	    		holder.detailButton.setOnClickListener(new CouponDetailClickListener(this, item));
	    	}
	    	break;
	    case 2:
	    	
	    	if(item.couponId == 0) {
	    		CouponSimpleViewHolder holder;
	    		if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponSimpleViewHolder)) {
	    			holder = new CouponSimpleViewHolder(this.activity);
	    			convertView = inflater.inflate(R.layout.coupon_item_simple, null);
	    			holder.icon = (ImageView) convertView.findViewById(R.id.orderlist_item_icon);
	    			holder.title = (TextView) convertView.findViewById(R.id.orderlist_item_name);
	    			holder.content = (TextView) convertView.findViewById(R.id.coupon_item_time_text);
	    			convertView.setTag(holder);
	    		}else{
	    			holder = (CouponSimpleViewHolder) convertView.getTag();
	    		}
	    		holder.title.setText(item.title);
	    		// Type 2 rows use the exchange_bg icon in both of their layouts.
	    		holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exchange_bg));
	    		// In this layout holder.content points at coupon_item_time_text, so the validity
	    		// range is written there.
	    		if(item.hasTimeLimit) holder.content.setText(this.context.getResources().getString(R.string.usetime_interval) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
	    		else holder.content.setText(this.context.getResources().getString(R.string.usetime_interval) + this.context.getResources().getString(R.string.unlimited));
	    	}
	    	else{
	    		CouponDetailViewHolder holder;
	    		if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)) {
	    			holder = new CouponDetailViewHolder(this.activity);
	    			convertView = inflater.inflate(R.layout.coupon_item_secondary, null);
	    			holder.icon = (ImageView) convertView.findViewById(R.id.orderlist_item_icon);
	    			holder.title = (TextView) convertView.findViewById(R.id.orderlist_item_name);
	    			holder.content = (TextView) convertView.findViewById(R.id.coupon_item_content_text);
	    			holder.date = (TextView) convertView.findViewById(R.id.orderlist_item_date);
	    			holder.time = (TextView) convertView.findViewById(R.id.orderlist_item_time);
	    			holder.useButton = (TextView) convertView.findViewById(R.id.coupon_item_use_btn);
	    			holder.detailButton = (TextView) convertView.findViewById(R.id.coupon_item_detail_btn);
	    			holder.status = (TextView) convertView.findViewById(R.id.status_text);
	    			convertView.setTag(holder);
	    		}else{
	    			holder = (CouponDetailViewHolder) convertView.getTag();
	    		}
	    		// Status and content start hidden. Content is filled below but never made visible,
	    		// so type 2 rows show neither the content nor the used date.
	    		holder.status.setVisibility(View.GONE);
	    		holder.content.setVisibility(View.GONE);
	    		holder.title.setText(item.title);
	    		holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exchange_bg));
	    		if(item.content != null) holder.content.setText(item.content.getText());
	    		holder.date.setText(String.format(this.activity.getResources().getString(R.string.counpon_satisfied), item.satisfyAmount, item.deductAmount));
	    		if(item.timeText != null && !item.timeText.equals("")) holder.time.setText(item.timeText);
	    		// Type 2 rows attach the Exchange listeners, which make the same MyCouponActivity
	    		// calls as the other coupon listeners.
	    		holder.useButton.setOnClickListener(new ExchangeCouponUseClickListener(this, item));
	    		holder.detailButton.setOnClickListener(new ExchangeCouponDetailClickListener(this, item));
	    	}
	    	break;
	    default:
	    }
	    return convertView;
	}
}
