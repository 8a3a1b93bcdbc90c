package cn.a21.client424686;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.ModulePageView;
import cn.a21.client424686.view.WeShopPersonalCenterView;
import unnamed.ActionCallbackInterface;
import unnamed.ActionItem;
import unnamed.HomeResult;
import unnamed.ImageLoader;
import unnamed.ModulePage;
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
		else if (getIntent().hasExtra("HomePage"))
		{
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.bind(this, actionItem, (HomeResult) getIntent().getSerializableExtra("HomePage"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
		}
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
