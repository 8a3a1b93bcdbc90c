/*
 * Handles the back button click: while the content view's history holds more than one entry it
 * steps back, otherwise it finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
	
	private ContentShowView contentView;

	public BackClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void onClick(View view) {
		if(contentView.historyback.size()>1) contentView.back();
		else contentView.context.finish();
	}
}
