/*
 * Finishes a comment delete once the fade-out ends. It drops the comment from the adapter's list,
 * refreshes the list, and switches to the empty layout with a no-comments text when nothing
 * remains.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentRemoveListener implements Animation.AnimationListener
{
	private CommentRemoveAnimator parent;
	
	CommentRemoveListener(CommentRemoveAnimator parent)
	{
		this.parent = parent;
	}
	
	public final void onAnimationStart(Animation animation)
	{
		
	}
	
	public final void onAnimationEnd(Animation animation)
	{
		// Removal is by object, not by position, so the clicked comment is the one removed even if
		// positions have shifted.
		this.parent.parent.parent.adapter.items.remove(this.parent.parent.parent.item);
		WeShopDetailPageView.getCommentAdapter(this.parent.parent.parent.adapter.view).notifyDataSetChanged();
		
		// Checked after removal, so deleting the last comment (size 1 to 0) shows the empty state.
		if(this.parent.parent.parent.adapter.items.size() <= 0)
		{
			WeShopDetailPageView.getCommentContent(this.parent.parent.parent.adapter.view).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(this.parent.parent.parent.adapter.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyText(this.parent.parent.parent.adapter.view).setText(R.string.comments_no_comments);
		}
	}

	public final void onAnimationRepeat(Animation animation)
	{
		
	}
}
