package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.ModulePageView;
import cn.a21.client424686.view.WeShopReceiverAddressAddView;
import cn.a21.client424686.view.WeShopReceiverAddressDetailView;
import cn.a21.client424686.view.WeShopReceiverAddressMgtView;
import cn.a21.client424686.view.WeShopSelectCityView;
import unnamed.ActionCallbackInterface;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.CityListResult;
import unnamed.ImageLoader;
import unnamed.ModulePage;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;
import unnamed.RefreshCallback;

/**
 * Hosts every screen: reads the ActionItem and the data its opener put, and builds that view into
 * the content layout.
 */
public class BaseActivity extends Activity
{
	public ImageLoader imageLoader = new ImageLoader();
	public Bitmap defaultImage;
	public int screenWidth;
	public ViewGroup contentLayout;
	public LayoutRelative touchView;
	public ActionCallbackInterface actionCallback;
	public RefreshCallback refreshCallback;
	public ActionItem actionItem;
	/** Gets the results of what the shown screen opened. */
	public ActivityResultListener activityResultListener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		contentLayout = (ViewGroup) findViewById(R.id.base_content);
		touchView = (LayoutRelative) findViewById(R.id.base_touch);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (actionItem == null)
			return;
		setHeaderTitle(actionItem.title, null);
		if (getIntent().hasExtra("ModulePage"))
		{
			ModulePageView view = new ModulePageView(this);
			view.a(this, actionItem, (ModulePage) getIntent().getSerializableExtra("ModulePage"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
		else if (actionItem.actionType == 210)
		{
			WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView(this);
			view.init(this, (ReceiverInfo) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
		else if (actionItem.actionType == 211 || actionItem.actionType == 213)
		{
			WeShopReceiverAddressAddView view = new WeShopReceiverAddressAddView(this);
			view.init(this, getIntent().getBooleanExtra("IsModify", false), getIntent().getBooleanExtra("IsFirst", false), (ReceiverAddress) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
		else if (actionItem.actionType == 200004)
		{
			WeShopReceiverAddressDetailView view = new WeShopReceiverAddressDetailView(this);
			view.init(this, (ReceiverAddress) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
		else if (actionItem.actionType == 200005)
		{
			WeShopSelectCityView view = new WeShopSelectCityView(this);
			view.init(this, (CityListResult) getIntent().getSerializableExtra("cityListInfo"), getIntent().getIntExtra("level", 0), getIntent().getParcelableArrayListExtra("preCity"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MyApplication.currentActivity = this;
	}

	/** Shows title in the header, and rightView, when given, at its end. */
	public void setHeaderTitle(String title, View rightView)
	{
		((TextView) findViewById(R.id.headertext)).setText(title);
		if (rightView != null)
			((ViewGroup) findViewById(R.id.header)).addView(rightView);
	}

	/** Closes what stands over the page: for now the soft keyboard. */
	public void dismissPopups()
	{
		hideInputMethod();
	}

	public void hideInputMethod()
	{
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
}
