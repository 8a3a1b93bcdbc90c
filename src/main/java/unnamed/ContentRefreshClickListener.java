/*
 * Click handler that asks the content view to refresh its content by delegating to the view's
 * refresh method.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ContentShowView;

public final class ContentRefreshClickListener implements View.OnClickListener {
	
	private ContentShowView contentView;

	public ContentRefreshClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onClick(View view) {
		contentView.refresh();
	}
}
