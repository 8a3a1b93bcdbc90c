/*
 * Background job that fetches one page of list items, stores the result and paging on MListView,
 * and signals the UI thread through its handler.
 */
package unnamed;

import cn.a21.client424686.view.MListView;

public final class MListViewLoadTask implements Runnable {
	
	final MListView listView;
	
	public MListViewLoadTask(MListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		try {
			// Fetches the current page with a page size of 20.
			MListView.setListResult(listView,ApiClient.fetchList(MListView.getActivity(listView), MListView.getListInfo(listView).source, MListView.getCurrentPage(listView), 20));
			// A failed status posts a toast with the server message:
			// StatusMessageToast runs for this failure case.
			if(!MListView.getListResult(listView).status.success) {
				MListView.getHandler(listView).post(new StatusMessageToast(this));
			} else  {
				// An empty page changes nothing and notifies no one.
				if (MListView.getListResult(listView).items.size() > 0) {
					if (MListView.getListResult(listView).paging != null) {
						MListView.setCurrentPage(listView,MListView.getListResult(listView).paging.currentPage);
						MListView.setPageCount(listView, MListView.getListResult(listView).paging.pageCount);
						// Marks the last page when the counts meet, for example page 3 of 3.
						if (MListView.getCurrentPage(listView) == MListView.getPageCount(listView))
							MListView.getListView(listView).isLastPage = true;
						else
							MListView.getListView(listView).isLastPage = false;
					}
					MListView.notifyDataLoaded(listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from the fetch, is shown as a toast with its message.
			MListView.getHandler(listView).post(new LoadErrorToast(this,e));
		}
	}
}
