/*
 * Background step of deleting a comment. It calls the delete API with the clicked comment's id,
 * then posts either the error poster or the fade-out animator to the UI handler, chosen by the
 * reply's success flag.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentDeleteWorker implements Runnable
{
	final CommentListDeleteClickListener parent;
	
	CommentDeleteWorker(CommentListDeleteClickListener parent)
	{
		this.parent = parent;
	}
	
	public final void run()
	{
		try
		{			
			ReplyStatus result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.parent.adapter.view), this.parent.item.id);
			
			if(!result.success)
			{
				WeShopDetailPageView.getUiHandler(this.parent.adapter.view).post(new CommentDeleteErrorPoster(this, result));
			}
			else
			{
				WeShopDetailPageView.getUiHandler(this.parent.adapter.view).post(new CommentRemoveAnimator(this));
			}
		}
		catch(Exception e)
		{
			// Any exception is only printed, so no message is shown and the row stays.
			e.printStackTrace();
		}
	}
}
