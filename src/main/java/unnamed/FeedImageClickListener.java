/*
 * Opens ImageViewDialogActivity for a feed item's single picture, passing the picture value as the
 * "SourceID" extra from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class FeedImageClickListener implements View.OnClickListener
{
	private FeedListAdapter adapter;
	private FeedItem item;
	
	FeedImageClickListener(FeedListAdapter feedListAdapter, FeedItem feedItem) 
	{
		this.adapter = feedListAdapter;
		this.item = feedItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity,ImageViewDialogActivity.class);
		// The raw picture value is sent, not the sized URL that FeedListAdapter builds for the
		// thumbnail.
		intent.putExtra("SourceID",item.singlePic);
		adapter.activity.startActivity(intent);
	}

}
