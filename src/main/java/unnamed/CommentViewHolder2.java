package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutImageView;

/**
 * Holds one comment row's views; the adapter argument is not kept.
 */
final class CommentViewHolder2
{
	ImageView avatar;
	TextView nameText;
	ImageView genderIcon;
	TextView timeText;
	TextView contentText;
	ImageView likeIcon;
	TextView replyText;
	LayoutImageView photos;
	
	CommentViewHolder2(CommentListAdapter adapter)
	{
		
	}
}
