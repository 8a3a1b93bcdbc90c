package unnamed;

/**
 * A content page could not be fetched: the error dialog offers a retry.
 */
final class ContentLoadErrorRunnable implements Runnable
{
	private final LoadContentTask task;

	/**
	 * The exception is not kept; the dialog always shows the generic network error.
	 */
	ContentLoadErrorRunnable(LoadContentTask task, Exception e)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		ReplyStatus status = new ReplyStatus(null);
		status.message = task.contentView.context.getString(R.string.network_error);
		task.contentView.GetActionDialog(task.contentView.context, status);
	}
}
