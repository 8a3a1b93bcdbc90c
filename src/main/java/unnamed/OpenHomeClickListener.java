package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.main;
import cn.a21.client424686.view.WeShopMyOrderView;

public final class OpenHomeClickListener implements View.OnClickListener
{
	private WeShopMyOrderView orderView;

	public OpenHomeClickListener(WeShopMyOrderView paramWeShopMyOrderView)
	{
		orderView = paramWeShopMyOrderView;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Returns to the main screen instead of stacking a new copy of it.
		Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
		// 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so
		// screens above main are closed and an existing main is reused.
		intent.setFlags(67108864);
		intent.addFlags(536870912);
		WeShopMyOrderView.getActivity(orderView).startActivity(intent);
	}
}
