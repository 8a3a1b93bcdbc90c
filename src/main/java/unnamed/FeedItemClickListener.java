package unnamed;

import android.view.View;

/**
 * A tap on a feed row runs the row's action (opens its post).
 */
final class FeedItemClickListener implements View.OnClickListener
{
	private FeedListAdapter adapter;
	private FeedItem item;

	FeedItemClickListener(FeedListAdapter adapter, FeedItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// Rows without an action ignore the tap. The third argument is always null here.
		if (item.action != null)
			ActionDispatcher.dispatch(adapter.activity, item.action, null);
	}
}
