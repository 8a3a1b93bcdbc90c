/*
 * Each run, on the Timer's thread, posts a what = 1 message to the layout's flipHandler, whose
 * handleMessage then builds the next page on the handler's own thread.
 */
package unnamed;

import android.os.Message;

import cn.a21.client424686.component.ModulePageLayout;

import java.util.TimerTask;

public final class PageTimerTask extends TimerTask {

	private ModulePageLayout layout;
	
	public PageTimerTask(ModulePageLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		msg.what = 1; //Next page
		this.layout.flipHandler.sendMessage(msg);
	}
}
