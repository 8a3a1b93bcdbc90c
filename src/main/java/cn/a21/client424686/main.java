package cn.a21.client424686;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.a21.client424686.view.ModulePageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppFlagResetTask;

/**
 * The launcher: shows the home module page the backend serves.
 */
public class main extends BaseActivity
{
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionItem home = new ActionItem();
		home.actionType = ActionDispatcher.MODULE_PAGE;
		home.target = "home";
		home.title = getString(R.string.app_name);
		setHeaderTitle(home.title, null);
		// The launcher is the root page, so its header has no back button.
		header.findViewById(R.id.header_back).setVisibility(View.GONE);
		ModulePageView view = new ModulePageView(this);
		view.init(this, home, null);
		contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Opened from a new-content alert (AlarmOpenListener): shows that content.
		if (getIntent().hasExtra("NewContent"))
			ActionDispatcher.showMessage(this, getIntent().getStringExtra("NewContent"), null);
	}

	/** The first back press only warns; a second one within two seconds leaves the app. */
	@Override
	public void onBackPressed()
	{
		MyApplication application = (MyApplication) getApplication();
		if (application.exitPending)
		{
			// Exit finishes only this activity.
			finish();
			return;
		}
		// Marks the first press; the next press within the delay below finishes.
		MyApplication.setExitPending(application, true);
		Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
		// Clears the flag after 2000 ms, so a press later than that warns again.
		handler.postDelayed(new AppFlagResetTask(application), 2000);
	}
}
