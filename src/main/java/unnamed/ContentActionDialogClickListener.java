/*
 * Reacts to a tap in the action dialog for a failed reply: the first entries map to the reply's
 * actions, and the entry right after them retries the content load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.a21.client424686.view.ContentShowView;

/**
 * Handles a choice in the action dialog built from an ReplyStatus.
 */
public final class ContentActionDialogClickListener implements DialogInterface.OnClickListener {
	
	private ContentShowView contentView;
	private ReplyStatus actionInfo;
	private Context context;
	private CharSequence[] items;
	
	public ContentActionDialogClickListener(ContentShowView contentView,ReplyStatus actionInfo,Context context,CharSequence[] items) {
		this.contentView = contentView;
		this.actionInfo = actionInfo;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Positions 0 to size-1 dispatch the matching action; position size restarts the load on a
		// new thread unless retry is disabled. With two actions, taps 0 and 1 dispatch and tap 2
		// retries.
		if(which<actionInfo.actions.size()) ActionDispatcher.dispatch(context,(ActionItem)actionInfo.actions.get(which),null);
		 else if(which==actionInfo.actions.size()&&!actionInfo.retryDisabled) new Thread(contentView.loadContent).start();
		  else { CharSequence[] items = this.items; }
	}
}
