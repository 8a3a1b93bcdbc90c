/*
 * Shows one nearby shop's details from an inflated layout. setData keeps the activity and shop,
 * finds every field view and sets up the HTML web view and its clients. A tap on the phone field
 * dials the shop. DetailInfoUpdater then fills the views at once. The static getters hand those
 * views and the handler to the helper classes.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailWebViewClient;
import unnamed.AroundDownloadListener;
import unnamed.AroundShop;
import unnamed.DetailInfoUpdater;
import unnamed.DialClickListener;

/**
 * One shop location: logo, name with its discount badge, hours, address, phone (a tap dials),
 * description, remark and its HTML part.
 */
public class WeShopAroundDetailView extends LinearLayout
{
	private BaseActivity activity;
	private AroundShop shop;
	private TextView nameText;
	private TextView hoursText;
	private TextView descriptionText;
	private TextView addressText;
	private TextView phoneText;
	private TextView remarkText;
	private TextView discountText;
	private ImageView logoImage;
	private WebView detailWebView;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopAroundDetailView(Context context)
	{
		super(context);
		// Vertical, so the inflated layout stacks top to bottom.
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, AroundShop shop)
	{
		this.activity = activity;
		this.shop = shop;
		// The layout is attached to this view, so the lookups below find its children here.
		LayoutInflater.from(activity).inflate(R.layout.around_shop_detail, this, true);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		descriptionText = (TextView) findViewById(R.id.around_detail_description);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		remarkText = (TextView) findViewById(R.id.around_detail_remark);
		discountText = (TextView) findViewById(R.id.around_detail_discount);
		logoImage = (ImageView) findViewById(R.id.around_detail_logo);
		detailWebView = (WebView) findViewById(R.id.around_detail_web);
		// JavaScript is on for the shop's HTML part.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// Network images are blocked, so remote pictures in the HTML are not fetched while this
		// setting holds.
		detailWebView.getSettings().setBlockNetworkImage(true);
		detailWebView.setWebViewClient(new AroundDetailWebViewClient(this));
		// A plain WebChromeClient is wrapped and handed in with this view.
		detailWebView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		detailWebView.setDownloadListener(new AroundDownloadListener(this));
		// The listener is given the shop passed to this call.
		phoneText.setOnClickListener(new DialClickListener(this, shop));
		// Runs directly rather than posted, so the views are filled now on the calling thread,
		// after all lookups above.
		new DetailInfoUpdater(this).run();
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view)
	{
		return view.activity;
	}

	public static AroundShop getShop(WeShopAroundDetailView view)
	{
		return view.shop;
	}

	public static TextView getNameText(WeShopAroundDetailView view)
	{
		return view.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView view)
	{
		return view.hoursText;
	}

	public static TextView getDescriptionText(WeShopAroundDetailView view)
	{
		return view.descriptionText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view)
	{
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view)
	{
		return view.phoneText;
	}

	public static TextView getRemarkText(WeShopAroundDetailView view)
	{
		return view.remarkText;
	}

	public static TextView getDiscountText(WeShopAroundDetailView view)
	{
		return view.discountText;
	}

	public static ImageView getLogoImage(WeShopAroundDetailView view)
	{
		return view.logoImage;
	}

	public static WebView getDetailWebView(WeShopAroundDetailView view)
	{
		return view.detailWebView;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view)
	{
		return view.uiHandler;
	}
}
