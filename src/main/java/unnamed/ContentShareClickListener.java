/*
 * Opens the share screen for the content: a click starts ShareActivity and passes it the action
 * item and the page title as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ShareActivity;
import cn.a21.client424686.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
	
	private ContentShowView contentView;
	private ActionItem action;
	private ContentPage info;
	
	public ContentShareClickListener(ContentShowView contentView,ActionItem action,ContentPage info) {
		this.contentView = contentView;
		this.action = action;
		this.info = info;
	}
	
	@Override
	public final void onClick(View view) {
		// The extras are keyed "ActionItem" and "Title"; the receiving activity must read the same
		// keys.
		Intent shareIntent = new Intent(contentView.context,ShareActivity.class);
		shareIntent.putExtra("ActionItem",action);
		shareIntent.putExtra("Title",info.title);
		contentView.context.startActivity(shareIntent);
	}
}
