package unnamed;

/**
 * A content page arrived: it is added to what is shown, the screen takes its title and the
 * HTML is loaded.
 */
final class ContentLoadSuccessRunnable implements Runnable
{
	private final LoadContentTask task;

	ContentLoadSuccessRunnable(LoadContentTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		ContentPage info = task.contentView.contentshowInfo;
		// Appends, so fetched pages build up in webcontent instead of replacing it.
		task.contentView.webcontent.append(info.html);
		task.contentView.webUrl = info.webUrl;
		task.contentView.OrgURL = info.webUrl;
		task.contentView.context.setHeaderTitle(info.title, null);
		task.contentView.showLoaded();
		// run() is called directly, so the HTML loads on this thread after showLoaded.
		new LoadHtmlTask(task.contentView).run();
	}
}
