/*
 * Click handler for the detail page's share button. It packs the page's action item, a title
 * formatted from the shareTitle string, the main image URL and the joined text of every content
 * segment into an Intent, then starts ShareActivity from the detail view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.R;
import cn.a21.client424686.ShareActivity;
import cn.a21.client424686.view.WeiboDetailPageView;

import java.util.ArrayList;

final class DetailShareClickListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	
	DetailShareClickListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(binder.activity,ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(binder.detailView));
		intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.detailView).getString(R.string.shareTitle), binder.pageData.content.header.title));
		// A null image gives an empty ImageURL extra, not a null one.
		intent.putExtra("ImageURL",binder.pageData.content.image != null ? binder.pageData.content.image.url : "");
		// Segments are appended in list order with no separator, so texts "ab" and "cd" give the
		// description "abcd".
		StringBuffer buffer = new StringBuffer();
		for(TextSegment segment : (ArrayList<TextSegment>) binder.pageData.content.segments) {
			buffer.append(segment.text);
		}
		intent.putExtra("Description", buffer.toString());
		WeiboDetailPageView.getActivity(binder.detailView).startActivity(intent);
	}
}
