package unnamed;

import android.view.View;

/**
 * The delete text of the user's own comment: deletes it on a new thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final Comment comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, Comment comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		// A new thread is started because the delete is a blocking network call.
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
