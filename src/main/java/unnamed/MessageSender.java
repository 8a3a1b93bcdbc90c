package unnamed;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

/**
 * Starts MessageSendTask on a new thread for the given history list view.
 */
public class MessageSender
{
	/**
	 * The send task reaches the view through this field, as task.listView.
	 */
	public final WeShopMessageHistroyListView listView;

	public MessageSender(WeShopMessageHistroyListView historyView)
	{
		this.listView = historyView;
	}

	public void send()
	{
		// A new thread is created on every call, and nothing prevents concurrent sends.
		new Thread(new MessageSendTask(this)).start();
	}
}
