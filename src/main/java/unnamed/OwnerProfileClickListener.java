/*
 * Dispatches a MESSAGE_HISTORY action for the shop owner and passes the owner's uid as an
 * "&hpUid=" parameter; for example, uid 1001 gives "&hpUid=1001".
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class OwnerProfileClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public OwnerProfileClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.MESSAGE_HISTORY;
		item.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.ownerUid;
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), item, null);
	}
}
