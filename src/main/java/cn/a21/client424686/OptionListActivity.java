package cn.a21.client424686;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The option list: settings, account, update check and logout. Opened from the user page and the
 * menu bar with request code 60234; the extras are optional.
 */
public class OptionListActivity extends BaseActivity
{
	public ListView listView;
	public boolean shiftIcons;
	public boolean isFromUserInfo;
	public final Handler handler = new Handler();
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A missing extra reads as false, as does a missing HideAccount.
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// Without the account row the icons of the rows after it move up by one.
		shiftIcons = getIntent().getBooleanExtra("HideAccount", false);
		setHeaderTitle(getString(R.string.option_title), null);
		contentLayout.addView(new OptionListLayout(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * listView must be set first. Rows keep their numbers when the account row is left out, so
	 * hiding it gives 1, 3, 4 rather than 1, 2, 3.
	 */
	public static void initList(OptionListActivity activity)
	{
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 1));
		if (!activity.shiftIcons)
			items.add(new OptionItem(activity, activity.getString(R.string.option_account), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 4));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	public static LoadingDialog getLoadingDialog(OptionListActivity activity)
	{
		// Made on first use and kept, so every caller shares the one dialog.
		if (activity.loadingDialog == null)
			activity.loadingDialog = LoadingDialog.create(activity);
		return activity.loadingDialog;
	}
}
