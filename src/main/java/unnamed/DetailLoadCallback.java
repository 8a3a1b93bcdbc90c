package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

/**
 * 刷新回调
 *
 */
public final class DetailLoadCallback implements RefreshCallback{
	private WeiboDetailPageView detailView;
	
	public DetailLoadCallback(WeiboDetailPageView detailView){
		
		this.detailView = detailView;
		
	}

	@Override
	public final void onRefresh() {
		// Starts loading with the view's own activity; the load itself is left to the view.
		WeiboDetailPageView.startLoad(this.detailView, WeiboDetailPageView.getActivity(this.detailView));
	}

}
