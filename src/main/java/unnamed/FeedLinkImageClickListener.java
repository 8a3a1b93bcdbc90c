/*
 * Opens ImageViewDialogActivity for the picture of a feed item's link card, passing link.pic as
 * the "SourceID" extra from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class FeedLinkImageClickListener implements View.OnClickListener
{
	private FeedListAdapter adapter;
	private FeedLink link;
	
	FeedLinkImageClickListener(FeedListAdapter feedListAdapter, FeedLink feedLink) {
		this.adapter = feedListAdapter;
		this.link = feedLink;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity,ImageViewDialogActivity.class);
		// The raw link picture value is sent, not the 150 dp URL built for the card thumbnail.
		intent.putExtra("SourceID",link.pic);
		adapter.activity.startActivity(intent);
	}

}
