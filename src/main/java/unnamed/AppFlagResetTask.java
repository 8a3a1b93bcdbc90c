/*
 * A Runnable that clears the application's exit-pending flag by calling setExitPending with false,
 * and does nothing else.
 */
package unnamed;

import cn.a21.client424686.MyApplication;

public final class AppFlagResetTask implements Runnable
{
	private MyApplication application;

	public AppFlagResetTask(MyApplication application)
	{
		this.application = application;
	}

	@Override
	public final void run()
	{
		MyApplication.setExitPending(application, false);
	}
}
