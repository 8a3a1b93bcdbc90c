package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

public final class DetailRefreshCallback implements ActionCallbackInterface{

	private WeiboDetailPageView detailView;
	
	public DetailRefreshCallback(WeiboDetailPageView detailView){
		
		this.detailView = detailView;
		
	}
	
    @Override
    public final void onAction() {
		// Re-dispatches the page's current data through the view's dispatcher whenever a refresh
		// is requested.
		WeiboDetailPageView.getActivity(this.detailView).showDetail(WeiboDetailPageView.getPageData(this.detailView));
	}
}
