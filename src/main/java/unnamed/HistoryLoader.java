package unnamed;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

/**
 * Starts MessageSendTask on a new thread for the given history list view.
 */
public class HistoryLoader
{
	public final WeShopMessageHistroyListView listView;

	public HistoryLoader(WeShopMessageHistroyListView paramWeShopMessageHistroyListView)
	{
		this.listView = paramWeShopMessageHistroyListView;
	}

	public void load()
	{
		// A new thread is created on every call, and nothing prevents concurrent loads.
		new Thread(new MessageSendTask(this)).start();
	}
}
