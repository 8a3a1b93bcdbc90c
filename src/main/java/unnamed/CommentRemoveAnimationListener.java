/*
 * Finishes a comment delete once the fade-out ends, or at once when the row is off screen: it
 * removes the comment from the shared list and notifies the adapter.
 */
package unnamed;

import android.view.animation.Animation;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener {
	
	private CommentRemoveAnimationRunnable parent;

	CommentRemoveAnimationListener(CommentRemoveAnimationRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal is by object, not by bound position, so it still finds the comment if rows
		// before it were removed meanwhile.
		WeShopCommentListView.getComments(parent.parent.parent.adapter.view).remove(parent.parent.parent.comment);
		WeShopCommentListView.getAdapter(parent.parent.parent.adapter.view).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
