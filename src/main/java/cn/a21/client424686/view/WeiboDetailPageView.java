/*
 * Shows one post's page inside a ScrollView. init builds the layout, appends an ExpandedListView
 * beneath it, installs the activity's action and refresh callbacks and starts a load. startLoad
 * runs HtmlLoadRunnable on a new thread. showHtml, called from the loading thread, posts the
 * rendering to the main-looper handler: first it resets both lists' adapters and next pages, then
 * it runs WeiboDetailBinder. The two lists share one ListView and are told apart by mode. Each
 * keeps its own adapter and next page number, which getFirstParam and getSecondParam put into the
 * request.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.ExpandedListView;
import unnamed.ActionItem;
import unnamed.ReplyStatus;
import unnamed.DetailLoadCallback;
import unnamed.DetailShowCallback;
import unnamed.HtmlLoadRunnable;
import unnamed.WeiboDetailMenuClickListener;
import unnamed.LoadingDialog;
import unnamed.PageModel;
import unnamed.ReplyListAdapter;
import unnamed.TextSegment;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailResult;

/**
 * A post's page: author, text, picture or the quoted original, the forwards (mode 1) and replies
 * (mode 2) tabs over one list whose hint row loads the next page, share and the page's actions.
 * The action's Target names the post.
 */
public class WeiboDetailPageView extends ScrollView
{
	/** What the page's load asks for: the post page's path, the post's id and the action's code. */
	public static final class Request
	{
		/**
		 * The default path; init fills the id and type from the action.
		 */
		public String url = "/weibo/WbDetail";
		public String id;
		public int type;
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private final Request request = new Request();
	/**
	 * Shared between the loading thread and the UI thread, so volatile makes each write visible to
	 * the other.
	 */
	private volatile PageModel pageData;
	private volatile WeiboDetailResult detailData;
	private volatile boolean loading;
	/**
	 * Starts at 1, the forwards tab.
	 */
	private byte mode = 1;
	/**
	 * Next page to request for each list: 2 after each showHtml, so the first further request asks
	 * for page 2.
	 */
	private int firstPage;
	private int secondPage;
	private ReplyListAdapter firstAdapter;
	private ReplyListAdapter secondAdapter;
	private Object headerItem;
	private LoadingDialog progressDialog;
	/**
	 * Bound to the main looper, so posts run on the UI thread whichever thread makes them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Made once, so every startLoad runs this same runnable on a fresh thread.
	 */
	private final HtmlLoadRunnable loader = new HtmlLoadRunnable(this);
	private final WeiboDetailLoader retryRunnable = new WeiboDetailLoader(this);
	private View root;
	private ListView listView;

	public WeiboDetailPageView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		request.id = item.target;
		request.type = item.actionType;
		progressDialog = LoadingDialog.create(activity);
		// attachToRoot false creates the layout params but leaves the adding to addView below, so
		// the list can be appended first.
		root = LayoutInflater.from(activity).inflate(R.layout.weibo_detail, this, false);
		// the list sits in the scrolling page, so it is as tall as all its rows
		listView = new ExpandedListView(activity);
		((LinearLayout) root).addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// A ScrollView holds one direct child, so root must be the only view added.
		addView(root);
		activity.actionCallback = new DetailShowCallback(this);
		activity.refreshCallback = new DetailLoadCallback(this);
		startLoad(this, activity);
	}

	/** Loads the page again from its first pages. */
	public static void startLoad(WeiboDetailPageView view, BaseActivity activity)
	{
		// Shown on the calling thread before the load thread starts.
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** Shows the loaded page (from the loading thread): the lists start again from their first page. */
	public static void showHtml(final WeiboDetailPageView view, final BaseActivity activity, final String info)
	{
		view.handler.post(new Runnable()
		{
			public void run()
			{
				// Reset together with the page numbers, so a reload does not keep rows from the
				// earlier load.
				view.firstAdapter = null;
				view.secondAdapter = null;
				view.firstPage = 2;
				view.secondPage = 2;
				activity.showDetail(view.pageData);
				showButton(view.root.findViewById(R.id.wb_action), view.pageData.action);
				showButton(view.root.findViewById(R.id.wb_extra), view.pageData.extraAction);
			}
		});
		// Posted after the reset runnable on the same handler, so the binder runs after it;
		// pageData is read here, on the calling thread, not when the binder runs.
		view.handler.post(new WeiboDetailBinder(view, view.pageData, activity));
	}

	private static void showButton(View button, ActionItem action)
	{
		// A null action hides the button; otherwise the button shows the action's title.
		button.setVisibility(action == null ? GONE : VISIBLE);
		if (action != null)
			((TextView) button).setText(action.title);
	}

	/** Lists a refused load's actions, and "retry" unless the server disabled it. */
	public void handleFailedResult(BaseActivity activity, ReplyStatus result)
	{
		// Cleared and the dialog dismissed before the menu shows, so the page is not marked as
		// loading while the user chooses.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = result.menuTitles(activity);
		// The listener gets the same items array, so a chosen index maps back to the title shown.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(result.message).setItems(items, new WeiboDetailMenuClickListener(this, result, activity, items)).show();
	}

	/** Shows the segments' text in container. */
	public static void addSegments(WeiboDetailPageView view, ArrayList segments, TextView container)
	{
		StringBuilder text = new StringBuilder();
		// Segments are joined with nothing between them, and each must be a TextSegment, or the
		// cast throws ClassCastException.
		for (Object segment : segments)
			text.append(((TextSegment) segment).text);
		container.setText(text);
	}

	/** Sets the list's height to that of all its rows. */
	public void setListViewHeightBasedOnChildren(ListView list)
	{
		ListAdapter adapter = list.getAdapter();
		if (adapter == null)
			return;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// A null convertView asks the adapter for a new row to measure each time.
			View row = adapter.getView(i, null, list);
			// UNSPECIFIED lets each row take its natural height, whatever the bounds of its
			// parent.
			row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		// Dividers fall between rows: 3 rows of 40 px with 2 px dividers give 120 + 2 * 2 = 124;
		// with no rows the height is 0.
		list.getLayoutParams().height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		list.requestLayout();
	}

	public static BaseActivity getActivity(WeiboDetailPageView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view)
	{
		return view.actionItem;
	}

	public static Request getRequest(WeiboDetailPageView view)
	{
		return view.request;
	}

	public static String getWeiboId(WeiboDetailPageView view)
	{
		return view.request.id;
	}

	public static PageModel getPageData(WeiboDetailPageView view)
	{
		return view.pageData;
	}

	public static void setPageData(WeiboDetailPageView view, PageModel data)
	{
		view.pageData = data;
	}

	public static WeiboDetailResult getDetailData(WeiboDetailPageView view)
	{
		return view.detailData;
	}

	public static void setDetailData(WeiboDetailPageView view, WeiboDetailResult data)
	{
		view.detailData = data;
	}

	public static boolean isLoading(WeiboDetailPageView view)
	{
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading)
	{
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view)
	{
		return view.progressDialog;
	}

	public static Handler getHandler(WeiboDetailPageView view)
	{
		return view.handler;
	}

	public static Runnable getLoader(WeiboDetailPageView view)
	{
		return view.loader;
	}

	public static Runnable getRetryRunnable(WeiboDetailPageView view)
	{
		return view.retryRunnable;
	}

	public static byte getMode(WeiboDetailPageView view)
	{
		return view.mode;
	}

	public static void setMode(WeiboDetailPageView view, byte mode)
	{
		view.mode = mode;
	}

	/** The next page's request of the forwards list. */
	public static String getFirstParam(WeiboDetailPageView view)
	{
		// Example: with firstPage 2 the parameter is "&ListType=1&CurrentPage=2".
		return "&ListType=1&CurrentPage=" + view.firstPage;
	}

	/**
	 * Same form as getFirstParam, for the replies list with ListType 2.
	 */
	public static String getSecondParam(WeiboDetailPageView view)
	{
		return "&ListType=2&CurrentPage=" + view.secondPage;
	}

	public static void setFirstPage(WeiboDetailPageView view, int page)
	{
		view.firstPage = page;
	}

	public static void setSecondPage(WeiboDetailPageView view, int page)
	{
		view.secondPage = page;
	}

	public static ReplyListAdapter getFirstAdapter(WeiboDetailPageView view)
	{
		return view.firstAdapter;
	}

	public static void setFirstAdapter(WeiboDetailPageView view, ReplyListAdapter adapter)
	{
		view.firstAdapter = adapter;
	}

	public static ReplyListAdapter getSecondAdapter(WeiboDetailPageView view)
	{
		return view.secondAdapter;
	}

	public static void setSecondAdapter(WeiboDetailPageView view, ReplyListAdapter adapter)
	{
		view.secondAdapter = adapter;
	}

	public static void setHeaderItem(WeiboDetailPageView view, Object item)
	{
		view.headerItem = item;
	}

	public static ListView getListView(WeiboDetailPageView view)
	{
		return view.listView;
	}

	public static ImageView getAvatarView(WeiboDetailPageView view)
	{
		return (ImageView) view.root.findViewById(R.id.wb_avatar);
	}

	public static TextView getTitleView(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_title);
	}

	public static TextView getSegmentContainer(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_text);
	}

	public static ImageView getImageView(WeiboDetailPageView view)
	{
		return (ImageView) view.root.findViewById(R.id.wb_image);
	}

	public static View getImagePlaceholder(WeiboDetailPageView view)
	{
		return view.root.findViewById(R.id.wb_nested);
	}

	public static TextView getSecondTitleView(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_nested_title);
	}

	public static TextView getSecondSegmentContainer(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_nested_text);
	}

	public static ImageView getSecondImageView(WeiboDetailPageView view)
	{
		return (ImageView) view.root.findViewById(R.id.wb_nested_image);
	}

	public static TextView getLabelOne(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_label_one);
	}

	public static TextView getLabelTwo(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_label_two);
	}

	public static TextView getFooterView(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_footer);
	}

	public static TextView getTabOneView(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_tab_one);
	}

	public static TextView getTabTwoView(WeiboDetailPageView view)
	{
		return (TextView) view.root.findViewById(R.id.wb_tab_two);
	}

	public static View getActionButton(WeiboDetailPageView view)
	{
		return view.root.findViewById(R.id.wb_action);
	}

	public static View getExtraButton(WeiboDetailPageView view)
	{
		return view.root.findViewById(R.id.wb_extra);
	}

	public static View getShareButton(WeiboDetailPageView view)
	{
		return view.root.findViewById(R.id.wb_share);
	}
}
