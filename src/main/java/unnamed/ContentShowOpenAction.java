/*
 * Action callback that asks the content view's activity to show the content info most recently
 * stored on the view.
 */
package unnamed;

import cn.a21.client424686.view.ContentShowView;

public final class ContentShowOpenAction implements ActionCallbackInterface {
	
	private ContentShowView contentView;
	
	public ContentShowOpenAction(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onAction() {
		contentView.context.showContent(contentView.contentshowInfo);
	}
	
}
