/*
 * Shows one level of the city list through CityListAdapter, which reads the level, preCities and
 * the activity through the static getters. init installs a CitySelectResultListener bound to this
 * view as the activity's result listener, so results come back to the level shown last.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the city picker (code 200005): level 0 lists provinces, level 1 a province's
 * cities, level 2 a city's districts; the rows above level name the path chosen so far.
 */
public class WeShopSelectCityView extends FrameLayout
{
	private BaseActivity activity;
	private int level;
	private ArrayList preCities;
	private LoadingDialog progressDialog;

	public WeShopSelectCityView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, CityListResult cityList, int level, ArrayList preCities)
	{
		this.activity = activity;
		this.level = level;
		// A null path becomes an empty list, so getPreCities never returns null.
		this.preCities = preCities != null ? preCities : new ArrayList();
		progressDialog = LoadingDialog.create(activity);
		ListView listView = new ListView(activity);
		// cityList must not be null; its cities go to the adapter as given.
		listView.setAdapter(new CityListAdapter(this, activity, cityList.cities));
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.activityResultListener = new CitySelectResultListener(this);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view)
	{
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view)
	{
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view)
	{
		return view.preCities;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view)
	{
		return view.progressDialog;
	}
}
