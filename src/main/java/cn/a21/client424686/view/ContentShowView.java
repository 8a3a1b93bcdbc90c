/*
 * Builds the reader from the content_show layout and puts an InnerWebView in its content area. It
 * shares that view's history stack as historyback. init wires the buttons and registers the
 * refresh, action and file-result callbacks on the host activity, then runs LoadContentTask on a
 * thread behind a progress dialog. That one runnable serves the first load, each next page and a
 * refresh, and each pass reads CurrentPage and Refresh from this view. The fields are public so
 * the listener and task classes can read and change them.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ContentActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.ContentPage;
import unnamed.ActivityResultListener;
import unnamed.ReplyStatus;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentReloadAction;
import unnamed.ContentShowOpenAction;
import unnamed.MenuButtonTouchListener;
import unnamed.FileChooserChromeClient;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadContentTask;
import unnamed.OpenInBrowserMenuListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ShowDialogRunnable;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.BackButtonTouchListener;

/**
 * The paged content reader: the action's content, fetched page by page as HTML (the next page is
 * appended when the reader scrolls to the end), shown in an inner web view with floating back and
 * menu buttons, a toolbar (back, forward, refresh, share) and the reading settings in the options
 * menu.
 */
public class ContentShowView extends RelativeLayout
{
	/**
	 * These are the menu item ids reloadMenu uses. Of these, MENU_BROWSER alone may be left out.
	 */
	public static final int MENU_TEXT_SIZE = 1, MENU_IMAGES = 2, MENU_NIGHT = 3, MENU_OPTIMIZE = 4, MENU_BROWSER = 5, MENU_CLOSE = 6;
	public BaseActivity context;
	public InnerWebView webView;
	public View goback, menu, toolbar;
	public Stack historyback;
	private final Stack forwardStack = new Stack();
	public Menu mMenu;
	/**
	 * refresh() sets Refresh to "1", and nothing here sets it back to "0".
	 */
	public String OrgURL = "", webUrl, url, NavID = "", Refresh = "0";
	/**
	 * The scroll listener advances CurrentPage, and refresh() resets it to 1.
	 */
	public int CurrentPage = 1;
	public boolean loading, NightMode, canscroll, change;
	public int screenwidth, screenHeight, webviewtool_y;
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences prefs;
	public ActionItem ai;
	public ContentPage contentshowInfo;
	public ProgressDialog progressDialog;
	public Handler mHandler = new Handler();
	public ValueCallback mUploadMessage;
	public AlertDialog dialog;
	public Runnable loadContent;

	public ContentShowView(Context context)
	{
		super(context);
	}

	public void init(final BaseActivity activity, ActionItem action)
	{
		context = activity;
		ai = action;
		url = action.target;
		// reloadMenu opens this same "htmlshow" preferences file again.
		prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = activity.screenWidth;
		screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		View.inflate(activity, R.layout.content_show, this);
		webView = new InnerWebView(activity);
		((RelativeLayout) findViewById(R.id.content_web)).addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// This is the web view's own stack object, so history pushed there and here is one list.
		historyback = webView.historyback;
		webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		goback = findViewById(R.id.content_goback);
		menu = findViewById(R.id.content_menu);
		toolbar = findViewById(R.id.content_toolbar);
		goback.setOnTouchListener(new BackButtonTouchListener(this));
		menu.setOnTouchListener(new MenuButtonTouchListener(this, ai));
		findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.content_forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new ContentRefreshClickListener(this));
		activity.refreshCallback = new ContentReloadAction(this);
		activity.actionCallback = new ContentShowOpenAction(this);
		activity.contentShowView = this;
		activity.activityResultListener = new ActivityResultListener()
		{
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// Request 1 is the file pick. A cancelled pick (null data) still answers the page
				// with null, and clearing the callback stops a second answer.
				if (requestCode == 1 && mUploadMessage != null)
				{
					mUploadMessage.onReceiveValue(data == null ? null : data.getData());
					mUploadMessage = null;
				}
			}
		};
		loadContent = new LoadContentTask(this);
		webView.setOnScrollChangeListener(new OnScrollChangeListener()
		{
			public void onScrollChange(View v, int x, int y, int oldX, int oldY)
			{
				// A next page is fetched only when the view cannot scroll further down, no load
				// dialog is showing, and pages remain. For example, with pageCount 3 CurrentPage
				// can reach 3 but not 4.
				if (!progressDialog.isShowing() && !v.canScrollVertically(1) && CurrentPage < contentshowInfo.pageCount)
				{
					CurrentPage++;
					progressDialog.show();
					new Thread(loadContent).start();
				}
			}
		});
		// The two true flags make the dialog indeterminate and cancelable. Later loads call show()
		// on this same dialog.
		progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.content_loading), true, true);
		new Thread(loadContent).start();
	}

	/** The loaded content's title and link can now be shared. */
	public void showLoaded()
	{
		// The share listener takes contentshowInfo as it stands at this moment.
		findViewById(R.id.content_share).setOnClickListener(new ContentShareClickListener(this, ai, contentshowInfo));
		// The current url seeds the history only when it is empty, so the first page has an entry
		// for back to pop.
		if (historyback.isEmpty())
			historyback.push(new HistoryEntry(url, true, true));
	}

	public void back()
	{
		// historyback must not be empty here, or Stack.pop throws EmptyStackException. The popped
		// entry becomes forward's.
		forwardStack.push(historyback.pop());
		webView.goBack();
	}

	public void forward()
	{
		// With nothing to go forward to, the tap does nothing.
		if (forwardStack.isEmpty())
			return;
		historyback.push(forwardStack.pop());
		webView.goForward();
	}

	/** Fetches the content anew from its first page. */
	public void refresh()
	{
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Fills the options menu with the reading settings, titled by their current state. */
	public void reloadMenu(boolean hasWebUrl)
	{
		// The menu is cleared first, so repeated calls do not stack duplicate items.
		mMenu.clear();
		SharedPreferences sp = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		mMenu.add(0, MENU_TEXT_SIZE, 0, R.string.txtSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// Each title reflects the current setting; for example, ShowImg 0 shows noimg, and the
		// default of 1 shows img.
		mMenu.add(0, MENU_IMAGES, 1, sp.getInt("ShowImg", 1) == 0 ? R.string.noimg : R.string.img).setOnMenuItemClickListener(new ToggleImageMenuListener(this));
		mMenu.add(0, MENU_NIGHT, 2, sp.getBoolean("NightMode", false) ? R.string.nightmode_y : R.string.nightmode_n).setOnMenuItemClickListener(new ToggleNightModeMenuListener(this));
		mMenu.add(0, MENU_OPTIMIZE, 3, sp.getInt("NoOptimize", 0) == 0 ? R.string.close_optimize : R.string.open_optimize).setOnMenuItemClickListener(new ToggleOptimizeMenuListener(this));
		if (hasWebUrl)
			mMenu.add(0, MENU_BROWSER, 4, R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		mMenu.add(0, MENU_CLOSE, 5, R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** The pages read so far as one document, in the kept text size, night mode and image setting. */
	public String getHtml()
	{
		// The size is kept as a text-style resource id, defaulting to Small. Small maps to 14px,
		// Medium to 18px and any other id to 22px.
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		String px = size == android.R.style.TextAppearance_Small ? "14px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
		// The colours follow the NightMode field, not the stored preference.
		String colours = NightMode ? "background:#000000;color:#bbbbbb" : "background:#ffffff;color:#000000";
		String images = prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "";
		return "<html><head><style>body{font-size:" + px + ";" + colours + "}" + images + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** A failed load: the status's actions, a retry (unless disabled) and close, in a dialog. */
	public void GetActionDialog(Context ctx, ReplyStatus status)
	{
		loading = false;
		int count = status.actions.size();
		// There is one slot per action, plus close, plus retry unless it is disabled. With 2
		// actions this gives [a0, a1, retry, close], or [a0, a1, close] when retry is disabled.
		CharSequence[] items = new CharSequence[count + (status.retryDisabled ? 1 : 2)];
		for (int i = 0; i < count; i++)
			items[i] = ((ActionItem) status.actions.get(i)).title;
		if (!status.retryDisabled)
			items[count] = ctx.getString(R.string.content_retry);
		// Close always takes the last slot, whichever case sized the array.
		items[items.length - 1] = ctx.getString(R.string.close_menu);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setIcon(R.drawable.alert_icon).setTitle(status.message).setItems(items, new ContentActionDialogClickListener(this, status, ctx, items));
		// mHandler is bound to the looper of the thread that built this view, so the dialog is
		// shown there whichever thread calls this.
		mHandler.post(new ShowDialogRunnable(this, builder));
	}
}
