/*
 * Caches the child views of one comment row, so CommentAdapter can rebind a recycled row through
 * its tag without new lookups; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.view.WeShopCommentListView;

public final class CommentViewHolder {
	
	ImageView avatar;
	
	TextView nickname;
	
	ImageView badgeIcon;
	
	TextView contentText;
	
	TextView timeText;
	
	ImageView replyIcon;
	
	TextView deleteText;
	
	LinearLayout approvalLayout;
	
	TextView countText;
	
	LayoutImageView pictures;

	CommentViewHolder(WeShopCommentListView view) {
	}
}
