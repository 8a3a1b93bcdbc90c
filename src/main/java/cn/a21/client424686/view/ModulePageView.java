/*
 * Shows one module page, either as HTML in a web view or as native content in a ModulePageLayout.
 * Both views are stacked in this frame, and init registers this page's action and refresh
 * callbacks on the activity. init then either renders a page it was handed or calls reload, which
 * shows the progress dialog and runs loadTask on a new thread. The fields data and loading are
 * shared between that thread and the main thread, and rendering is posted to the main-looper
 * handler. The static accessors give the helper classes reach into the private state.
 */
package cn.a21.client424686.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.ReplyStatus;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageActionCallback;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageContentLoader;
import unnamed.ModulePageDataLoader;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageWebViewClient;

/**
 * A module page: served HTML in a web view, or native items in a ModulePageLayout.
 */
public class ModulePageView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem action;
	private String moduleId;
	private String moduleParam;
	/**
	 * Volatile because reload runs loadTask off the main thread while the main thread reads this
	 * page.
	 */
	private volatile ModulePage data;
	private volatile boolean loading;
	private WebView webView;
	private LinearLayout contentLayout;
	private ModulePageLayout pageLayout;
	private LoadingDialog progressDialog;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
	 * posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single runnable reused by every reload, each time wrapped in a fresh Thread.
	 */
	private final ModulePageDataLoader loadTask = new ModulePageDataLoader(this);

	public ModulePageView(Context context)
	{
		super(context);
	}

	/** Shows page, or loads the module when page is null. */
	public void init(BaseActivity activity, ActionItem action, ModulePage page)
	{
		this.activity = activity;
		this.action = action;
		moduleId = action.target;
		moduleParam = action.actionParam;
		// Created before reload can run, because reload shows this dialog.
		progressDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		contentLayout = new LinearLayout(activity);
		pageLayout = new ModulePageLayout(activity);
		// The page layout fills the content layout, so whatever it renders gets the whole area.
		contentLayout.addView(pageLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after the web view, so in this frame the content layout is drawn above it; both
		// fill the view.
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// These replace whatever callbacks the activity held, so its actions and refreshes now
		// reach this page.
		activity.actionCallback = new ModulePageActionCallback(this);
		activity.refreshCallback = new ModulePageRefreshCallback(this);
		// A page given by the caller skips the network and goes straight to rendering, still
		// posted to the main thread.
		if (page != null)
		{
			data = page;
			onLoadSuccess(this);
		}
		else
			reload(this);
	}

	/** Lists the refusal's actions, and "retry" unless the server disabled it. */
	public void handleFailedResult(Activity activity, ReplyStatus result)
	{
		CharSequence[] items = result.menuTitles(activity);
		// The progress dialog is dismissed before the menu appears, so it does not stay over the
		// choice.
		progressDialog.dismiss();
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(result.message).setItems(items, new ModulePageItemClickListener(this, result, activity, items)).show();
	}

	/**
	 * Static accessors like this one let the helper classes read and write the page's private
	 * fields.
	 */
	public static BaseActivity getActivity(ModulePageView view)
	{
		return view.activity;
	}

	public static View getContentLayout(ModulePageView view)
	{
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view)
	{
		return view.webView;
	}

	public static ModulePage getModuleData(ModulePageView view)
	{
		return view.data;
	}

	public static void setModuleData(ModulePageView view, ModulePage data)
	{
		view.data = data;
	}

	public static String getModuleId(ModulePageView view)
	{
		return view.moduleId;
	}

	public static String getModuleParam(ModulePageView view)
	{
		return view.moduleParam;
	}

	public static boolean isLoading(ModulePageView view)
	{
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading)
	{
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view)
	{
		return view.progressDialog;
	}

	public static Handler getResultHandler(ModulePageView view)
	{
		return view.handler;
	}

	/**
	 * Returns the same handler as getResultHandler, so results and errors both land on the main
	 * thread.
	 */
	public static Handler getErrorHandler(ModulePageView view)
	{
		return view.handler;
	}

	public static ModulePageDataLoader getLoadTask(ModulePageView view)
	{
		return view.loadTask;
	}

	/**
	 * Posting makes this callable from the loading thread, since the content loader then runs on
	 * the UI thread.
	 */
	public static void onLoadSuccess(ModulePageView view)
	{
		view.handler.post(new ModulePageContentLoader(view));
	}

	public static ModulePageLayout getContentRenderer(ModulePageView view)
	{
		return view.pageLayout;
	}

	/**
	 * The header shows the page's own title, or the action's when it has none; the page's tip, if
	 * any, shows in the tip banner.
	 */
	public static void refreshActionBar(ModulePageView view)
	{
		// data and its title must be non-null; only an empty title falls back, e.g. title "" shows
		// action.title.
		String title = view.data.title;
		view.activity.setHeaderTitle(title.equals("") ? view.action.title : title, null);
		// An empty tip shows no banner; a null tip would throw here.
		if (!view.data.tip.equals(""))
			view.activity.showTip(view.data.tip);
	}

	public static void reload(ModulePageView view)
	{
		// Shows a dialog, so it is meant to be called on the main thread, before the load thread
		// starts.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}
}
