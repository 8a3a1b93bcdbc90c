/*
 * Runnable that reloads the list view through MListView.reload when run.
 */
package unnamed;

import cn.a21.client424686.view.MListView;

public final class MListViewReloader implements Runnable {
	
	private MListView listView;
	
	public MListViewReloader(MListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		MListView.reload(listView);
	}
}
