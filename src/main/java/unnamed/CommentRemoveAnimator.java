/*
 * Runs on the UI thread after a successful delete and fades the comment's row from opaque to
 * transparent over 500 ms; CommentRemoveListener then removes the data.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentRemoveAnimator implements Runnable
{
	final CommentDeleteWorker parent;
	
	CommentRemoveAnimator(CommentDeleteWorker parent)
	{
		this.parent = parent;
	}
	
	public final void run()
	{
		// Fade out the row of the removed comment
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		alphaAnimation.setDuration(500L);
		alphaAnimation.setAnimationListener(new CommentRemoveListener(this));
		// getChildAt counts only visible rows, so the first visible position is subtracted:
		// position 7 with first visible 5 gives child 2.
		WeShopDetailPageView.getCommentListView(this.parent.parent.adapter.view).getChildAt(this.parent.parent.position - WeShopDetailPageView.getCommentListView(this.parent.parent.adapter.view).getFirstVisiblePosition()).startAnimation(alphaAnimation);
	}
}
