package unnamed;

import android.view.View;

/**
 * Deletes the row's comment (the user's own) on a background thread: the row fades out and goes.
 */
final class CommentListDeleteClickListener implements View.OnClickListener
{
	final CommentListAdapter adapter;
	final Comment item;
	final int position;

	CommentListDeleteClickListener(CommentListAdapter adapter, Comment item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		// Every click starts a new thread, so repeated taps send repeated delete requests.
		new Thread(new CommentDeleteWorker(this)).start();
	}
}
