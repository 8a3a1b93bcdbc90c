/*
 * Row click handler from MListAdapter that dispatches the bound ShopItem's action on the list's
 * activity, passing no extra argument.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.MListView;

final class MListItemClickListener implements View.OnClickListener {
	
	private MListAdapter adapter;
	private ShopItem item;
	
	MListItemClickListener(MListAdapter adapter,ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action, null);
	}
}
