/*
 * Merges the latest list result into the shown items: pages after the first are appended, and page
 * 1 replaces the list. The adapter is created on first use; after that it is given the new list
 * and notified.
 */
package unnamed;

import cn.a21.client424686.view.MListView;

public final class MListViewRefreshTask implements Runnable {
	
	private MListView listView;
	
	public MListViewRefreshTask(MListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		if (MListView.getCurrentPage(listView) > 1) {
			MListView.getItems(listView).addAll(MListView.getListResult(listView).items);
		} else {
			MListView.setItems(listView,MListView.getListResult(listView).items);
		}
		if (MListView.getListAdapter(listView) == null) {
			MListView.setListAdapter(listView, new MListAdapter(listView,MListView.getActivity(listView), MListView.getScrollTracker(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getListAdapter(listView));
		} else {
			MListView.getListAdapter(listView).items = MListView.getItems(listView);
			MListView.getListAdapter(listView).notifyDataSetChanged();
		}
	}
}
