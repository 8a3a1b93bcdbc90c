/*
 * Builds a comment screen in code: a header icon, a paging XListView, and an input bar with a send
 * button. Loading, switching, sending and retrying run in helper tasks, most on new threads. They
 * share this view's state through the static accessors: page index and count, the loading and
 * refreshing flags, the own-comments flag and the reply target. A pull down or reloadComments sets
 * page 1 and refreshing before loading, and the list's end moves to the next page. Each load ends
 * in onLoadFinished, which applies the page and stops both spinners on the main thread. init must
 * run before any other method.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.XListView;
import unnamed.ActionItem;
import unnamed.CommentActivityResultListener;
import unnamed.CommentAdapter;
import unnamed.ScrollStateTracker;
import unnamed.CommentListUpdateRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentSubmitTask;
import unnamed.DialogDismissListener5;
import unnamed.LoadingDialog;
import unnamed.PullDownListener;
import unnamed.RefreshCallback;

/**
 * A comment list (code 222: flash comments, which can be approved): 20 a page, the next page at
 * the list's end, page 1 again on a pull down; the header's icon switches between all comments and
 * the user's own; a box below posts a comment, or a reply to the comment whose reply icon was tapped.
 */
public class WeShopCommentListView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Made once in init; the header icon's click shows it, and helpers reach it through
	 * getLoadingDialog.
	 */
	private Dialog loadingDialog;
	private final ArrayList comments = new ArrayList();
	private CommentAdapter adapter;
	private final ScrollStateTracker scrollTracker = new ScrollStateTracker(null);
	private XListView listView;
	private CommentPage commentPage;
	/**
	 * Page to load next, counted from 1. Volatile because it is written on the main thread and
	 * read by the loader threads.
	 */
	private volatile int pageIndex = 1;
	private volatile int pageCount;
	private int totalCount;
	/**
	 * Set by the loaders through setLoading. While it is true, reaching the list's end does
	 * nothing, so no page is asked for twice.
	 */
	private volatile boolean loading;
	/**
	 * True while page 1 loads again, so the loaded page replaces the list; onLoadFinished clears
	 * it.
	 */
	private volatile boolean refreshing;
	/**
	 * Whether the list shows only the user's own comments, set through setSelfOnly; getBaseUrl
	 * always gives the unfiltered Target.
	 */
	private volatile boolean selfOnly;
	private ImageView toggleImage;
	private EditText commentInput;
	private InputMethodManager inputManager;
	private String replyPrefix;
	/**
	 * Together with replyUserId, the comment and the user a reply goes to, alongside replyPrefix.
	 */
	private long replyCommentId;
	private long replyUserId;

	public WeShopCommentListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** item: the action that opened the list; its Param names the comments, its Target their list. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		this.actionItem = item;
		this.baseUrl = item.target;
		loadingDialog = LoadingDialog.create(activity);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		toggleImage = new ImageView(activity);
		toggleImage.setImageResource(R.drawable.com_comment);
		toggleImage.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				loadingDialog.show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		// The toggle icon goes into the header beside the title.
		activity.setHeaderTitle(item.title, toggleImage);
		listView = new XListView(activity);
		// Height 0 with weight 1 makes the list take the height the input bar leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		adapter = new CommentAdapter(this, activity, scrollTracker, comments);
		listView.setAdapter(adapter);
		listView.enableLoadMore(new RefreshCallback()
		{
			public void onRefresh()
			{
				// A load in progress swallows the request. Otherwise the index moves first, so the
				// loader asks for the next page, e.g. 2 after page 1.
				if (loading)
					return;
				pageIndex++;
				new Thread(new CommentLoadRunnable(WeShopCommentListView.this)).start();
			}
		});
		listView.setPullListeners(new PullDownListener()
		{
			public void onPullDown()
			{
				// Lists other than 222 refresh through CommentRefreshTask on this thread and keep
				// their page index. List 222 starts again from page 1 on a new thread.
				if (actionItem.actionType != 222)
				{
					new CommentRefreshTask(WeShopCommentListView.this).run();
					return;
				}
				pageIndex = 1;
				refreshing = true;
				new Thread(new CommentRefreshRunnable(WeShopCommentListView.this)).start();
			}
		}, null);
		LinearLayout bar = new LinearLayout(activity);
		commentInput = new EditText(activity);
		commentInput.setHint(R.string.comment_hint);
		commentInput.setBackgroundResource(R.drawable.custom_input);
		// Width 0 with weight 1 makes the input take whatever width the send button leaves.
		bar.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(activity);
		send.setText(R.string.comment_send);
		send.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Text made only of blanks counts as empty and sends nothing.
				if (commentInput.getText().toString().trim().length() == 0)
					Toast.makeText(getContext(), R.string.comment_empty, Toast.LENGTH_SHORT).show();
				else
					new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
			}
		});
		bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Replaces any result listener the activity held with this list's own.
		activity.activityResultListener = new CommentActivityResultListener(this);
		// First load: page 1, with refreshing still false.
		new Thread(new CommentLoadRunnable(this)).start();
	}

	/** Loads page 1 again; it replaces the list. */
	public static void reloadComments(WeShopCommentListView view)
	{
		// The same reset as a pull down on list 222, but the load goes through
		// CommentLoadRunnable.
		view.pageIndex = 1;
		view.refreshing = true;
		new Thread(new CommentLoadRunnable(view)).start();
	}

	/** A page was stored: shows it, then ends the refresh or load-more that asked for it. */
	public static void onLoadFinished(final WeShopCommentListView view)
	{
		// Both steps are posted, so a loader thread may call this. They run in order on the main
		// looper, so the page shows before refreshing clears. Both spinners stop whichever one
		// asked, and the refresh label gets the current time as HH:mm, e.g. 14:05.
		view.handler.post(new CommentListUpdateRunnable(view));
		view.handler.post(new Runnable()
		{
			public void run()
			{
				view.refreshing = false;
				view.listView.stopLoadMore();
				view.listView.onRefreshComplete(new SimpleDateFormat("HH:mm").format(new Date()));
			}
		});
	}

	/** Shows message; its second button loads the list again. */
	public static void showMessage(WeShopCommentListView view, BaseActivity activity, String message)
	{
		// The first button passes the view to DialogDismissListener5; the second is Retry.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message)
				.setPositiveButton(R.string.url_action_confirm, new DialogDismissListener5(view))
				.setNegativeButton(R.string.retry, new ReloadListener(view)).show();
	}

	/**
	 * Retry's click handler. It keeps only the view and runs CommentReloadTask at once, on the
	 * main thread, inside the dialog's click.
	 */
	private static final class ReloadListener implements DialogInterface.OnClickListener
	{
		private final WeShopCommentListView view;

		ReloadListener(WeShopCommentListView view)
		{
			this.view = view;
		}

		public void onClick(DialogInterface dialog, int which)
		{
			new CommentReloadTask(view).run();
		}
	}

	public static BaseActivity getActivity(WeShopCommentListView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view)
	{
		return view.actionItem;
	}

	/** The list's Target as the action gave it, without the own-comments filter. */
	public static String getBaseUrl(WeShopCommentListView view)
	{
		return view.baseUrl;
	}

	/**
	 * Main-looper handler for helpers that must touch views.
	 */
	public static Handler getUiHandler(WeShopCommentListView view)
	{
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopCommentListView view)
	{
		return view.loadingDialog;
	}

	public static ArrayList getComments(WeShopCommentListView view)
	{
		return view.comments;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView view)
	{
		return view.adapter;
	}

	public static void setAdapter(WeShopCommentListView view, CommentAdapter adapter)
	{
		view.adapter = adapter;
	}

	public static ScrollStateTracker getScrollTracker(WeShopCommentListView view)
	{
		return view.scrollTracker;
	}

	public static XListView getListView(WeShopCommentListView view)
	{
		return view.listView;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view)
	{
		return view.commentPage;
	}

	public static void setPage(WeShopCommentListView view, CommentPage page)
	{
		view.commentPage = page;
	}

	/**
	 * Counted from 1: load-more raises it and a refresh sets it back to 1.
	 */
	public static int getPageIndex(WeShopCommentListView view)
	{
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int index)
	{
		view.pageIndex = index;
	}

	public static int getPageCount(WeShopCommentListView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int count)
	{
		view.pageCount = count;
	}

	public static void setTotalCount(WeShopCommentListView view, int count)
	{
		view.totalCount = count;
	}

	/**
	 * The loaders set this; while it is true, load-more requests are dropped.
	 */
	public static void setLoading(WeShopCommentListView view, boolean loading)
	{
		view.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView view)
	{
		return view.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView view)
	{
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly)
	{
		view.selfOnly = selfOnly;
	}

	public static ImageView getToggleImage(WeShopCommentListView view)
	{
		return view.toggleImage;
	}

	public static EditText getCommentInput(WeShopCommentListView view)
	{
		return view.commentInput;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view)
	{
		return view.inputManager;
	}

	/** "@nickname:" of the comment answered; the reply holds while the input keeps it. */
	public static String getReplyPrefix(WeShopCommentListView view)
	{
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix)
	{
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId(WeShopCommentListView view)
	{
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long id)
	{
		view.replyCommentId = id;
	}

	public static long getReplyUserId(WeShopCommentListView view)
	{
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id)
	{
		view.replyUserId = id;
	}
}
