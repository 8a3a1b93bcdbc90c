/*
 * Runnable that reloads the list view through MListView.reload when run.
 */
package unnamed;

import cn.a21.client424686.view.MListView;

public final class MListViewUpdater implements Runnable {
	
	private MListView listView;
	
	public MListViewUpdater(MListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		MListView.reload(listView);
	}
}
