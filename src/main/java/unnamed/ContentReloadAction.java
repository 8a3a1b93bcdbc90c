/*
 * Refresh callback that reloads whatever page the content view's web view is currently showing.
 */
package unnamed;

import cn.a21.client424686.view.ContentShowView;

public final class ContentReloadAction implements RefreshCallback {
	
	private ContentShowView contentView;
	
	public ContentReloadAction(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onRefresh() {
		contentView.webView.reload();
	}
	
}
