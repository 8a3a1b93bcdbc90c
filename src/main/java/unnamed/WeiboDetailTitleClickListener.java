package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A tap on an author's name or picture, or on the quoted post's title, runs the header's action:
 * the author's page, or the quoted post.
 */
final class WeiboDetailTitleClickListener implements View.OnClickListener
{
	private Context context;
	private ContentItem item;

	WeiboDetailTitleClickListener(WeiboDetailBinder binder, ContentItem item)
	{
		// Only the context is kept from the binder or adapter; the item carries the action.
		this.context = binder.activity;
		this.item = item;
	}

	WeiboDetailTitleClickListener(ReplyListAdapter adapter, ContentItem item)
	{
		this.context = adapter.activity;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// A header without an action makes the tap do nothing.
		if (item.header.action != null)
			ActionDispatcher.dispatch(context, item.header.action, null);
	}
}
