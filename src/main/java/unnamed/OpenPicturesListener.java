/*
 * Starts BaseActivity with the detail's pictures under the "Pictures" extra and a new ActionItem
 * of type 200002 under "ActionItem", so both travel in the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopDetailPageView;

public final class OpenPicturesListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public OpenPicturesListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		intent.putExtra("ActionItem", item);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
