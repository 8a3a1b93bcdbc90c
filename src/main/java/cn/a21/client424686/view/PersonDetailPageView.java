/*
 * Shows a person's feed in a list that fills the view. init copies the person's identifiers from
 * the action, registers this page's show and reload callbacks on the activity, and starts a load
 * at once through refreshPage. refreshPage shows the progress dialog and runs loadTask on a new
 * thread. Results come back through renderDetail, which posts to the main-looper handler. The
 * fields detailData and loading cross between that thread and the main thread, and the static
 * accessors let the helper classes reach them.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.ReplyStatus;
import unnamed.FeedListAdapter;
import unnamed.LoadingDialog;
import unnamed.PersonDetailShowCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonDetailHtmlLoader;
import unnamed.PersonDetailResult;
import unnamed.PersonMenuClickListener;

/**
 * A person's page: their feed, one row per post (a single picture or a link card). The action's
 * Target names the person, its Param is sent along.
 */
public class PersonDetailPageView extends FrameLayout
{
	/** Whom the page shows: the person's id, the module it was opened from and extra parameters. */
	public static final class Person
	{
		public String personId;
		public String moduleId;
		public String extraParam;
	}

	private BaseActivity activity;
	/**
	 * One instance per view, filled in init and read by helpers through getPerson.
	 */
	private final Person person = new Person();
	/**
	 * Volatile because it is set on the loading thread and read by renderDetail.
	 */
	private volatile PersonDetailResult detailData;
	private volatile boolean loading;
	private LoadingDialog progressDialog;
	private ListView listView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One runnable reused by every refresh, each time started on a new Thread.
	 */
	private final PersonDetailHtmlLoader loadTask = new PersonDetailHtmlLoader(this);

	public PersonDetailPageView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		person.personId = item.target;
		person.moduleId = item.sourceId;
		// The person comes from target, the opening module from sourceId, and extra parameters
		// from actionParam.
		person.extraParam = item.actionParam;
		progressDialog = LoadingDialog.create(activity);
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.actionCallback = new PersonDetailShowCallback(this);
		activity.refreshCallback = new PersonDetailReloadCallback(this);
		// Loading starts as part of init, so every opened page fetches its data.
		refreshPage(this, activity);
	}

	/**
	 * The activity argument is not used here. The dialog is shown first, on the calling thread,
	 * then the load runs in the background.
	 */
	public static void refreshPage(PersonDetailPageView view, BaseActivity activity)
	{
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Shows the loaded feed (from the loading thread) and the person's name in the header. */
	public static void renderDetail(final PersonDetailPageView view, final BaseActivity activity, final ArrayList content)
	{
		// detailData is read before posting, so the header shows the data present at call time
		// even if it changes before the runnable runs.
		final PersonDetailResult data = view.detailData;
		view.handler.post(new Runnable()
		{
			public void run()
			{
				// A new adapter replaces the list's contents on each render instead of appending.
				view.listView.setAdapter(new FeedListAdapter(view, activity, content));
				activity.showDetail(data);
			}
		});
	}

	/** Lists a refused load's actions, and "retry" unless the server disabled it. */
	public void handleFailedResult(BaseActivity activity, ReplyStatus result)
	{
		// The loading flag is cleared before the menu is offered, so a retry chosen from it can
		// start a fresh load.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = result.menuTitles(activity);
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(result.message).setItems(items, new PersonMenuClickListener(this, result, activity, items)).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView view)
	{
		return view.activity;
	}

	public static Person getPerson(PersonDetailPageView view)
	{
		return view.person;
	}

	public static PersonDetailResult getDetailData(PersonDetailPageView view)
	{
		return view.detailData;
	}

	public static void setDetailData(PersonDetailPageView view, PersonDetailResult data)
	{
		view.detailData = data;
	}

	public static boolean isLoading(PersonDetailPageView view)
	{
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading)
	{
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view)
	{
		return view.progressDialog;
	}

	public static Handler getHandler(PersonDetailPageView view)
	{
		return view.handler;
	}

	public static Runnable getLoadTask(PersonDetailPageView view)
	{
		return view.loadTask;
	}
}
