/*
 * A conversation screen built in code: a ListView above a MySendMessage bar. init wires the send,
 * scroll and page-action listeners, marks loading and starts loadTask on a new thread. loadTask
 * fetches the page after page, PAGE_SIZE messages at a time, and posts the outcome to the main
 * handler. On success showPage prepends the messages, updates the counters, sets lastMessageTime
 * on the first page and creates or refreshes the adapter. Helpers reach this state through the
 * static accessors.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.MySendMessage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiClient;
import unnamed.EmptyClickListener;
import unnamed.MessageSender;
import unnamed.HistoryScrollListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryResult;
import unnamed.MessageItem;
import unnamed.OnSendListener;

/**
 * A conversation: its messages, oldest first, with a send bar below. The latest page shows first;
 * reaching the top of the list loads the page before it.
 */
public class WeShopMessageHistroyListView extends LinearLayout
{
	/**
	 * Number of messages requested per page in loadTask.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Stays null until the first successful page, when showPage creates it.
	 */
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	private ActionItem session;
	private ListView listView;
	private MySendMessage messageInput;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final ArrayList messages = new ArrayList();
	/**
	 * The sendTime of the last message after the first page; it can also be changed through
	 * setLastMessageTime.
	 */
	private String lastMessageTime;
	/**
	 * 0 means no page has loaded yet; showPage relies on that to tell the first page from older
	 * ones.
	 */
	private int page;
	private int pageCount;
	/**
	 * Volatile because it is read through isLoading and written on the main thread.
	 */
	private volatile boolean loading;
	private final Runnable loadTask = new Runnable()
	{
		public void run()
		{
			try
			{
				// Runs on the worker thread and asks for page + 1; with page 2 loaded it requests
				// page 3.
				final MessageHistoryResult result = ApiClient.getMessageHistory(activity, session.actionParam, page + 1, PAGE_SIZE);
				// showPage touches views, so the result is handed to the main thread.
				handler.post(new Runnable()
				{
					public void run()
					{
						showPage(result);
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
				handler.post(new Runnable()
				{
					public void run()
					{
						// Cleared on failure, so loading stays possible after the error alert.
						loading = false;
						showMessage(WeShopMessageHistroyListView.this, activity, activity.getString(R.string.network_error));
					}
				});
			}
		}
	};

	public WeShopMessageHistroyListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** session: the action that opened the conversation; its parameter names the other party. */
	public void init(BaseActivity activity, ActionItem session)
	{
		this.activity = activity;
		this.session = session;
		setOnClickListener(new EmptyClickListener(this));
		listView = new ListView(activity);
		// Height 0 with weight 1, so the list fills whatever height the wrap-content send bar
		// leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		messageInput = new MySendMessage(activity);
		addView(messageInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		final MessageSender sender = new MessageSender(this);
		messageInput.setOnSendListener(new OnSendListener()
		{
			public void onSend()
			{
				// Text that is empty after trimming is not sent.
				if (messageInput.getText().trim().length() > 0)
					sender.send();
			}
		});
		listView.setOnScrollListener(new HistoryScrollListener(this));
		activity.pageActionListener = new ActivityResultCallback(this);
		// Set before the thread starts, so isLoading already reports true while the first page is
		// being fetched.
		setLoading(this);
		new Thread(loadTask).start();
	}

	/** Puts a loaded page before the messages shown; the first page also sets the last time. */
	private void showPage(MessageHistoryResult result)
	{
		loading = false;
		// On failure page and messages stay as they were, so the next load asks for the same page
		// again.
		if (!result.status.success)
		{
			showMessage(this, activity, result.status.message);
			return;
		}
		// Computed before page is overwritten below.
		boolean first = page == 0;
		page = result.page.currentPage;
		pageCount = result.page.totalPages;
		// Inserted at index 0, so the older page goes in front: with 10 shown and 10 older
		// arriving, the earlier ones move to indexes 10 to 19.
		messages.addAll(0, result.messages);
		if (first && !messages.isEmpty())
			lastMessageTime = ((MessageItem) messages.get(messages.size() - 1)).sendTime;
		if (adapter == null)
		{
			adapter = new MessageHistoryAdapter(this, activity, messages);
			listView.setAdapter(adapter);
		}
		else
			adapter.notifyDataSetChanged();
		// The first page jumps to the newest message. A later page selects index
		// result.messages.size(), the message that was on top before, so the reader stays in
		// place: 10 prepended gives index 10.
		listView.setSelection(first ? messages.size() - 1 : result.messages.size());
	}

	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message)
	{
		// Delegates to ActionDispatcher with a null third argument.
		ActionDispatcher.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view)
	{
		return view.activity;
	}

	public static ActionItem getSession(WeShopMessageHistroyListView view)
	{
		return view.session;
	}

	public static MySendMessage getMessageInput(WeShopMessageHistroyListView view)
	{
		return view.messageInput;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view)
	{
		return view.handler;
	}

	public static String getLastMessageTime(WeShopMessageHistroyListView view)
	{
		return view.lastMessageTime;
	}

	public static void setLastMessageTime(WeShopMessageHistroyListView view, String time)
	{
		view.lastMessageTime = time;
	}

	public static DateFormat getDateFormat(WeShopMessageHistroyListView view)
	{
		return view.dateFormat;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view)
	{
		return view.messages;
	}

	public static ListView getListView(WeShopMessageHistroyListView view)
	{
		return view.listView;
	}

	public static int getPage(WeShopMessageHistroyListView view)
	{
		return view.page;
	}

	public static int getPageCount(WeShopMessageHistroyListView view)
	{
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view)
	{
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view)
	{
		view.loading = true;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view)
	{
		return view.loadTask;
	}
}
