/*
 * Caches the child views of one comment row so CommentListAdapter can rebind a reused row; the
 * adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutImageView;

final class CommentListViewHolder
{
	ImageView avatar;
	TextView nameText;
	ImageView genderIcon;
	TextView timeText;
	TextView contentText;
	ImageView replyButton;
	TextView deleteText;
	LayoutImageView photos;
	
	CommentListViewHolder(CommentListAdapter adapter)
	{
		
	}
}
