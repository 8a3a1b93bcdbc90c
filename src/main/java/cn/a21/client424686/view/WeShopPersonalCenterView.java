/*
 * Shows the personal center list with a header built by a controller, then loads the user state on
 * a background thread while a loading view covers the list. State holds the request parameters,
 * the avatar URL and load bookkeeping, and getState shares it with the load and hide tasks. After
 * setEntryClicked(true), the next time the window becomes visible a reload task is posted once.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.HomeResult;
import unnamed.PersonalCenterController;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterReloadTask;

/**
 * The personal center: the user header and the entries. After an entry was opened, the user state
 * is refreshed when the page shows again.
 */
public class WeShopPersonalCenterView extends LinearLayout
{
	public static final class Request
	{
		public String params = "";
	}

	public static final class State
	{
		public Request request = new Request();
		public boolean loaded;
		public int updateCount;
		public String avatarUrl;
	}

	/**
	 * Created without a looper argument, so it posts to the looper of the thread that builds the
	 * view.
	 */
	private final Handler handler = new Handler();
	private final State state = new State();
	private View loadingView;
	private TextView countText;
	private TextView statusText;
	private boolean entryClicked;

	public WeShopPersonalCenterView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_personal_center, this);
		loadingView = findViewById(R.id.personal_loading);
	}

	public void bind(BaseActivity activity, ActionItem item, HomeResult result)
	{
		state.request.params = item.actionParam;
		state.avatarUrl = result.avatarUrl;
		ListView list = (ListView) findViewById(R.id.personal_list);
		PersonalCenterController controller = new PersonalCenterController(activity, this, result);
		View header = controller.createHeader(list);
		countText = (TextView) header.findViewById(R.id.personal_count);
		statusText = (TextView) header.findViewById(R.id.personal_status);
		// The header is added before setAdapter, which older ListView versions require; passing
		// false makes it unselectable.
		list.addHeaderView(header, null, false);
		list.setAdapter(controller);
		refresh(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		// The flag is cleared before posting, so later visibility changes do not reload again
		// until the flag is set anew.
		if (visibility == VISIBLE && entryClicked)
		{
			entryClicked = false;
			handler.post(new PersonalCenterReloadTask(this));
		}
	}

	/** Loads the user state off the UI thread; the loading view shows until it is done. */
	public static void refresh(final WeShopPersonalCenterView view)
	{
		// Touches a view, so refresh must be called on the UI thread.
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new Runnable()
		{
			public void run()
			{
				// The load runs synchronously on the worker thread, so the hide task is posted
				// only after it returns.
				new PersonalCenterLoadTask(view).run();
				view.handler.post(new PersonalCenterHideTask(view));
			}
		}).start();
	}

	public static void setEntryClicked(WeShopPersonalCenterView view, boolean clicked)
	{
		view.entryClicked = clicked;
	}

	public static View getLoadingView(WeShopPersonalCenterView view)
	{
		return view.loadingView;
	}

	public static Context getContext(WeShopPersonalCenterView view)
	{
		return view.getContext();
	}

	public static State getState(WeShopPersonalCenterView view)
	{
		return view.state;
	}

	public static Handler getHandler(WeShopPersonalCenterView view)
	{
		return view.handler;
	}

	public static TextView getCountText(WeShopPersonalCenterView view)
	{
		return view.countText;
	}

	public static TextView getStatusText(WeShopPersonalCenterView view)
	{
		return view.statusText;
	}
}
