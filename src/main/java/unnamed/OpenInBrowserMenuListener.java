/*
 * Menu item that opens the content's web url in an external viewer through a VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.a21.client424686.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;
	
	public OpenInBrowserMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Without a web url the item does nothing; returning false leaves the click unconsumed.
		if(contentView.webUrl!=null) {
			Intent browserIntent = new Intent("android.intent.action.VIEW");
			browserIntent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(browserIntent);
		}
		return false;
	}
}
