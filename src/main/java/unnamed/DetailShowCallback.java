package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

public final class DetailShowCallback implements ActionCallbackInterface{

	private WeiboDetailPageView detailView;
	
	/**
	 * The data shown is read from this view each time an action fires, not at construction.
	 */
	public DetailShowCallback(WeiboDetailPageView detailView){
		
		this.detailView = detailView;
		
	}
	
    @Override
    public final void onAction() {
		// Shows the page's current data again through the view's activity whenever an action
		// is requested.
		WeiboDetailPageView.getActivity(this.detailView).showDetail(WeiboDetailPageView.getPageData(this.detailView));
	}
}
