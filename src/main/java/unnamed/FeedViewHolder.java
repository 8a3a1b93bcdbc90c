/*
 * Holds one feed row's views so they are looked up once; the constructor keeps neither of its
 * arguments, so the fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one feed row.
 */
final class FeedViewHolder
{
	ImageView userPic;
	TextView title;
	TextView body;
	ImageView singlePic;
	RelativeLayout linkLayout;
	TextView linkTitle;
	TextView linkBody;
	ImageView linkPic;
	TextView pictureCount;
	TextView replyCount;
	TextView recastCount;

	FeedViewHolder(FeedListAdapter adapter, byte unused)
	{
	}
}
