package unnamed;

import android.view.View;

import cn.a21.client424686.view.ContentShowView;

/**
 * Refresh button that refreshes the content view.
 */
public final class RefreshClickListener2 implements View.OnClickListener {
	
	private ContentShowView contentView;

	public RefreshClickListener2(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onClick(View view) {
		contentView.refresh();
	}
}
