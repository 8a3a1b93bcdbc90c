/*
 * Binds comment rows for the comment list view and reuses each row's child views through a
 * CommentViewHolder kept in the row's tag. The items list is the same list the list view fills on
 * load and trims on delete, so those changes show after notifyDataSetChanged. For each comment,
 * getItemView shows or hides parts of the row by the comment's fields and the list's action type.
 * It then attaches new listeners to the delete text (only when the comment is deletable), the
 * reply icon, the approval layout and the avatar.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {
	
	/**
	 * Owning list view; holders and listeners reach its dialog, handler, input field and action
	 * item through it.
	 */
	final WeShopCommentListView view;

	BaseActivity activity;

	private LayoutInflater inflater;

	ArrayList items;

	/**
	 * Width and height in pixels, from dpToPx for 40 dp, used both in the image URL request and in
	 * the load call.
	 */
	private int avatarSize;

	public CommentAdapter(WeShopCommentListView view, BaseActivity activity, ScrollStateTracker scrollTracker, ArrayList items) {
		super(activity, scrollTracker, items);
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.avatarSize = DeviceUtil.dpToPx(activity, 40.0f);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// Ids are positions, so they change when rows are removed.
		return pos;
	}

	@Override
	public final View getItemView(int position, View view, ViewGroup parent) {
		Comment currentComment = (Comment) this.items.get(position);
		// A null entry gets no binding: the passed view, possibly null, goes back as is.
		if (currentComment == null) {
			return view;
		}
		// Only comments with a non-null avatarUrl are bound; for any other comment the passed view
		// is returned unchanged.
		if (currentComment.avatarUrl != null) {
			CommentViewHolder holder;
			// A view without a tag has no holder to reuse, so a new row is inflated and its
			// children are looked up once.
			if ((view == null) || (view.getTag() == null)) {
				View currentView = this.inflater.inflate(R.layout.comment_item, null);
				holder = new CommentViewHolder(this.view);
				holder.avatar = ((ImageView) currentView.findViewById(R.id.comment_avatar));
				holder.nickname = ((TextView) currentView.findViewById(R.id.comment_nickname));
				holder.badgeIcon = ((ImageView) currentView.findViewById(R.id.comment_badge_icon));
				holder.contentText = ((TextView) currentView.findViewById(R.id.comment_content));
				holder.timeText = ((TextView) currentView.findViewById(R.id.comment_time));
				holder.replyIcon = ((ImageView) currentView.findViewById(R.id.comment_reply_button_icon));
				holder.deleteText = ((TextView) currentView.findViewById(R.id.comment_reply_button_text));
				holder.pictures = ((LayoutImageView) currentView.findViewById(R.id.comment_pictures));
				holder.countText = ((TextView) currentView.findViewById(R.id.comment_approval_count));
				holder.approvalLayout = ((LinearLayout) currentView.findViewById(R.id.comment_approval_layout));
				// The tag carries the holder, so a recycled row skips the lookups above.
				currentView.setTag(holder);
				view = currentView;
			} else {
				holder = (CommentViewHolder)view.getTag();
			}
			// Action type 222 shows the approval layout with its count and hides the reply icon;
			// any other type does the reverse.
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
				holder.approvalLayout.setVisibility(View.VISIBLE);
				holder.replyIcon.setVisibility(View.GONE);
				holder.countText.setText(activity.getResources().getString(R.string.comment_approval) + " " + currentComment.approvalCount);
			} else {
				holder.replyIcon.setVisibility(View.VISIBLE);
				holder.approvalLayout.setVisibility(View.GONE);
			}
			if (currentComment.pictures != null && currentComment.pictures.size() > 0) {
				holder.pictures.setVisibility(View.VISIBLE);
				holder.pictures.setImageResource(this.activity, currentComment.pictures);
			} else {
				holder.pictures.setVisibility(View.GONE);
			}
			// An empty string hides the avatar. This check and the ones below call equals on the
			// field, so nickname, content and time must be non-null.
			if (!currentComment.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, currentComment.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}
			if (!currentComment.nickname.equals("")) {
				holder.nickname.setVisibility(View.VISIBLE);
				holder.nickname.setText(currentComment.nickname);
			} else {
				holder.nickname.setVisibility(View.GONE);
			}
			// Badge 0 hides the icon, 1 shows the gold one, and any other value shows the grey
			// one.
			if (currentComment.badgeType != 0) {
				holder.badgeIcon.setVisibility(View.VISIBLE);
				if (currentComment.badgeType == 1) {
					holder.badgeIcon.setImageResource(R.drawable.comment_badge_gold);
				} else {
					holder.badgeIcon.setImageResource(R.drawable.comment_badge_grey);
				}
			} else {
				holder.badgeIcon.setVisibility(View.GONE);
			}
			if (!currentComment.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(currentComment.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			if (!currentComment.time.equals("")) {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(currentComment.time);
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
			if ((currentComment.deletable)) {
				holder.deleteText.setVisibility(View.VISIBLE);
				holder.deleteText.setOnClickListener(new CommentDeleteClickListener(this, currentComment, position));
			} else {
				holder.deleteText.setVisibility(View.GONE);
			}
			// Listeners are made anew on every bind, because a recycled row would otherwise keep a
			// former comment and position.
			holder.replyIcon.setOnClickListener(new CommentReplyClickListener(this, currentComment, position));
			holder.approvalLayout.setOnClickListener(new CommentApproveClickListener(this, currentComment, holder));
			holder.avatar.setOnClickListener(new CommentUserClickListener(this, currentComment));
		}
		return view;
	}
}
