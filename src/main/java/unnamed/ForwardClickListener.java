/*
 * Click handler that delegates to the content view's forward method.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
	
	private ContentShowView contentView;

	public ForwardClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onClick(View view) {
		contentView.forward();
	}
}
