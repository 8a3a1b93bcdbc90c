package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.a21.client424686.view.WeShopCommentListView;

/**
 * Fades the deleted comment's row from opaque to transparent over 500 ms before it is removed.
 */
final class CommentRemoveAnimationRunnable implements Runnable {
	
	final CommentDeleteRunnable parent;

	CommentRemoveAnimationRunnable(CommentDeleteRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(500L);
		fadeOut.setAnimationListener(new CommentRemoveAnimationListener(this));
		// getChildAt takes an index among visible children, so the first visible position is
		// subtracted. A row scrolled off screen yields null here: with no row to fade, the
		// comment goes at once.
		View row = WeShopCommentListView.getListView(parent.parent.adapter.view).getChildAt(parent.parent.position - WeShopCommentListView.getListView(parent.parent.adapter.view).getFirstVisiblePosition());
		if (row == null) {
			new CommentRemoveAnimationListener(this).onAnimationEnd(fadeOut);
			return;
		}
		row.startAnimation(fadeOut);
	}
}
