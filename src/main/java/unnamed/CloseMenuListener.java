/*
 * Menu item that closes the options menu of the content view's activity, returning false so the
 * click is not consumed here.
 */
package unnamed;

import android.view.MenuItem;

import cn.a21.client424686.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;

	public CloseMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		contentView.context.closeOptionsMenu();
		return false;
	}
}
