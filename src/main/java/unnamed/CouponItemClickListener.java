/*
 * Opens the action attached to a tapped coupon row, if the row has one. It passes the action to
 * ActionDispatcher with the coupon screen's context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.MyCouponActivity;

public final class CouponItemClickListener implements
		AdapterView.OnItemClickListener {
	
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position,
			long id) {		
		// The adapter position minus one indexes the paged coupon list, so position 1 reads
		// element 0. A row whose item has a null action does nothing.
		if(((CouponItem) MyCouponActivity.getPagedCoupons(activity).get(position-1)).action!=null){
			ActionDispatcher.dispatch(MyCouponActivity.getContext(activity), ((CouponItem) MyCouponActivity.getPagedCoupons(activity)
					.get(position-1)).action, null);
		}
	}

}
