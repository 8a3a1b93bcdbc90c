/*
 * Hosts the shared page chrome and builds one content screen into it. onCreate sets up the header,
 * tip banner, tab row and the touch-aware content layout. If the intent carries an ActionItem, it
 * tests intent extras and the action type in a fixed order and adds the first matching view to
 * contentLayout. Hosted screens plug in through public fields (result, page-action and save
 * listeners, mapList, contentShowView), and the lifecycle methods forward to them only when they
 * are set. The static scrollStep and setScrolling move the content sideways and close the page
 * once a finished slide reaches the screen width.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.ActionView;
import cn.a21.client424686.view.BaseMenuBar;
import cn.a21.client424686.view.CListFullView;
import cn.a21.client424686.view.CListGridImgTxtView;
import cn.a21.client424686.view.CListMapView;
import cn.a21.client424686.view.CListView;
import cn.a21.client424686.view.CShakeView;
import cn.a21.client424686.view.ContentShowView;
import cn.a21.client424686.view.MListView;
import cn.a21.client424686.view.ModulePageView;
import cn.a21.client424686.view.WeShopAlbumView;
import cn.a21.client424686.view.PersonDetailPageView;
import cn.a21.client424686.view.WeShopAroundDetailView;
import cn.a21.client424686.view.WeShopAroundView;
import cn.a21.client424686.view.WeShopCartView;
import cn.a21.client424686.view.WeShopCommentListView;
import cn.a21.client424686.view.WeShopEvaluationView;
import cn.a21.client424686.view.WeShopFinishView;
import cn.a21.client424686.view.WeShopFriendDynamicView;
import cn.a21.client424686.view.WeShopLoginView;
import cn.a21.client424686.view.WeShopLogisticView;
import cn.a21.client424686.view.WeShopMessageHistroyListView;
import cn.a21.client424686.view.WeShopMyOrderView;
import cn.a21.client424686.view.WeShopOrderCartView;
import cn.a21.client424686.view.WeShopOrderDetailPage;
import cn.a21.client424686.view.WeShopOrderSubmitView;
import cn.a21.client424686.view.WeShopPersonalCenterView;
import cn.a21.client424686.view.WeShopReceiverAddressAddView;
import cn.a21.client424686.view.WeShopReceiverAddressDetailView;
import cn.a21.client424686.view.WeShopReceiverAddressMgtView;
import cn.a21.client424686.view.WeShopSelectCityView;
import cn.a21.client424686.view.WeShopShopHomeView;
import cn.a21.client424686.view.WeShopDetailPageView;
import cn.a21.client424686.view.WeShopUserInfoView;
import cn.a21.client424686.view.WeiboDetailPageView;

import unnamed.ActionCallbackInterface;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiResult;
import unnamed.Album;
import unnamed.AroundShop;
import unnamed.BaseActivityTouchListener2;
import unnamed.BaseActivityTouchListener;
import unnamed.BatchProgressTask;
import unnamed.BundleSaver;
import unnamed.CityListResult;
import unnamed.ContentMenuUpdater;
import unnamed.CouponListResult;
import unnamed.DeviceUtil;
import unnamed.DialogDismissListener;
import unnamed.FavoriteListResult;
import unnamed.FinishClickListener;
import unnamed.FriendDynamicResponse;
import unnamed.HeaderLayout;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomeResult;
import unnamed.ImageLoader;
import unnamed.IndexClickListener;
import unnamed.InnerItem;
import unnamed.LogisticResult;
import unnamed.ModuleOpenTask;
import unnamed.ModulePage;
import unnamed.MyOrder;
import unnamed.NoopDialogClickListener;
import unnamed.OrderDetailResult;
import unnamed.OrderSubmitResult;
import unnamed.PageActionListener;
import unnamed.PageModel;
import unnamed.PersonDetailResult;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;
import unnamed.RefreshCallback;
import unnamed.ShopCartResult;
import unnamed.ShopListResult;
import unnamed.ShopHomeResult;

/**
 * Hosts every screen: reads the ActionItem and the data its opener put, and builds that view into
 * the content layout, under a header with title and back, a tip banner and, when the opener
 * handed on an item with several actions, a tab row of them; a menu bar when its action carries
 * menu entries. A rightward swipe slides the screen away and closes it.
 */
public class BaseActivity extends Activity
{
	/**
	 * There is one loader per activity, created with it and reachable by hosted views through this
	 * public field.
	 */
	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * This bitmap is decoded once in onCreate from default_image and kept for the activity's life.
	 */
	public Bitmap defaultImage;
	/**
	 * The display width in pixels, read in onCreate. It is passed to the slide task and is also
	 * the offset at which setScrolling closes the page.
	 */
	public int screenWidth;
	/**
	 * This is the same object as touchView. Every hosted view is added here, and selectItem clears
	 * it before loading a tab.
	 */
	public ViewGroup contentLayout;
	public LayoutRelative touchView;
	public TextView tipView;
	public ActionCallbackInterface actionCallback;
	public RefreshCallback refreshCallback;
	/**
	 * Read from the intent's ActionItem extra. It is null when the activity was started without
	 * one, and then no content view is built.
	 */
	public ActionItem actionItem;
	/**
	 * Created only when the action has menu entries and null otherwise, which is why dismissPopups
	 * checks it.
	 */
	public BaseMenuBar menuBar;
	protected HeaderLayout header;
	private LinearLayout tabRow;
	/**
	 * These are the actions behind the tab row, in tab order. showTabs sets them and selectItem
	 * indexes into them.
	 */
	private ArrayList tabs;
	/**
	 * Set through setScrolling. While it is true, a new swipe starts no second slide task.
	 */
	private boolean scrolling;
	/**
	 * The running horizontal offset in pixels added up by scrollStep and compared with screenWidth
	 * when a slide ends.
	 */
	private int scrolled;
	/** Gets the results that come back to this page; set by the screen it hosts. */
	public ActivityResultListener activityResultListener;
	/** Told of the user's actions on the page (4: back); set by the screen it hosts. */
	public PageActionListener pageActionListener;
	/** Puts the hosted screen's values into the page's saved state; set by the screen it hosts. */
	public BundleSaver bundleSaver;
	/** The Baidu map list it hosts: its map pauses, resumes, saves and restores with the page. */
	public CListMapView mapList;
	/** The content reader shown here, whose reading settings fill the options menu. */
	public ContentShowView contentShowView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below; it supplies base_root,
		// base_tip, base_tabs, base_content and base_frame.
		setContentView(R.layout.base);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		header = new HeaderLayout(this, this);
		header.setBackgroundColor(0xFF1565C0);
		((ViewGroup) findViewById(R.id.base_root)).addView(header, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 48)));
		header.findViewById(R.id.header_back).setOnClickListener(new FinishClickListener(this));
		tipView = (TextView) findViewById(R.id.base_tip);
		tipView.setOnClickListener(new HideViewClickListener(this));
		tabRow = (LinearLayout) findViewById(R.id.base_tabs);
		// The content area is a LayoutRelative that also detects swipes, so touchView and
		// contentLayout point to the same view.
		touchView = (LayoutRelative) findViewById(R.id.base_content);
		contentLayout = touchView;
		touchView.setTouchCallback(new BaseActivityTouchListener(this));
		// Touches are caught on the content view and on the whole root, each by its own listener
		// holding this activity.
		findViewById(R.id.base_root).setOnTouchListener(new BaseActivityTouchListener2(this));
		// Without a network the user only gets a warning; the page is still built either way.
		if (!DeviceUtil.isNetworkAvailable(this))
			new AlertDialog.Builder(this).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(R.string.network_error)
					.setPositiveButton(R.string.url_action_confirm, new DialogDismissListener(this)).setNegativeButton(R.string.url_action_cancel, new NoopDialogClickListener(this)).show();
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// With no ActionItem the base stops after the common chrome: no swipe, title, menu or
		// content. A subclass then adds its own content after super.onCreate returns.
		if (actionItem == null)
			return;
		touchView.swipeEnabled = true;
		touchView.setListener(new ActionCallbackInterface()
		{
			public void onAction()
			{
				// Swipes are ignored while a slide runs, so repeated swipes cannot start
				// overlapping tasks. The task is given the screen width and 40 dp converted to
				// pixels.
				if (!scrolling)
					new BatchProgressTask(BaseActivity.this).execute(new Integer[] {screenWidth, DeviceUtil.dpToPx(BaseActivity.this, 40)});
			}
		});
		setHeaderTitle(actionItem.title, null);
		// menuItems must not be null. An empty list means no menu bar, and the header's menu
		// button is left as the layout set it.
		if (!actionItem.menuItems.isEmpty())
		{
			// The bar is laid over the whole of base_frame, above the page content.
			menuBar = new BaseMenuBar(this, actionItem.menuItems, actionItem.title);
			((ViewGroup) findViewById(R.id.base_frame)).addView(menuBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			View menuButton = header.findViewById(R.id.header_menu);
			menuButton.setVisibility(View.VISIBLE);
			menuButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					menuBar.toggle();
				}
			});
		}
		// Tabs appear only when the opener passed an InnerItem marked multiple; the actions of its
		// page item become the tabs.
		InnerItem innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		if (innerItem != null && innerItem.multiple)
			showTabs(innerItem.pageItem.actions);
		// The branches are tried in order and only the first match builds a view, so an intent
		// with several of these extras gets the earliest one. For example, a ModulePage extra wins
		// over any action type, and an intent with both ShopCartListInfo and actionType 210 gets
		// the cart view. If nothing matches, the content area stays empty.
		if (getIntent().hasExtra("ModulePage"))
		{
			ModulePageView view = new ModulePageView(this);
			view.init(this, actionItem, (ModulePage) getIntent().getSerializableExtra("ModulePage"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.PHONE_LOGIN)
		{
			WeShopLoginView view = new WeShopLoginView(this);
			view.init(this);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("ShopCartListInfo"))
		{
			WeShopCartView view = new WeShopCartView(this);
			view.setData(this, (ShopCartResult) getIntent().getSerializableExtra("ShopCartListInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == 210)
		{
			WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView(this);
			// The ReceiverInfo key holds a ReceiverInfo object here but a ReceiverAddress in the
			// add and detail branches below, so the opener has to put the type that matches the
			// action.
			view.init(this, (ReceiverInfo) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == 211 || actionItem.actionType == 213)
		{
			WeShopReceiverAddressAddView view = new WeShopReceiverAddressAddView(this);
			// Actions 211 and 213 share the add form. IsModify and IsFirst default to false when
			// absent, and the address may be null.
			view.init(this, getIntent().getBooleanExtra("IsModify", false), getIntent().getBooleanExtra("IsFirst", false), (ReceiverAddress) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == 200004)
		{
			WeShopReceiverAddressDetailView view = new WeShopReceiverAddressDetailView(this);
			view.init(this, (ReceiverAddress) getIntent().getSerializableExtra("ReceiverInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == 200005)
		{
			WeShopSelectCityView view = new WeShopSelectCityView(this);
			// level defaults to 0 when absent, and preCity is null when absent.
			view.init(this, (CityListResult) getIntent().getSerializableExtra("cityListInfo"), getIntent().getIntExtra("level", 0), getIntent().getParcelableArrayListExtra("preCity"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("ShopList"))
		{
			WeShopAroundView view = new WeShopAroundView(this);
			// This branch is chosen by the ShopList extra. DistrictList is read alongside it and
			// is null if the opener did not put it.
			view.setData(this, (ArrayList) getIntent().getSerializableExtra("DistrictList"), actionItem, (ShopListResult) getIntent().getSerializableExtra("ShopList"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("AroundShopDetail"))
		{
			WeShopAroundDetailView view = new WeShopAroundDetailView(this);
			view.setData(this, (AroundShop) getIntent().getSerializableExtra("AroundShopDetail"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("LogisticInfo"))
		{
			WeShopLogisticView view = new WeShopLogisticView(this);
			view.setData(this, (LogisticResult) getIntent().getSerializableExtra("LogisticInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.FINISH_PAGE)
		{
			WeShopFinishView view = new WeShopFinishView(this);
			// buyok defaults to false when the extra is absent.
			view.setData(this, getIntent().getBooleanExtra("buyok", false));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("Order"))
		{
			WeShopMyOrderView view = new WeShopMyOrderView(this);
			// hintStr and ActionParam are null when the opener did not put them.
			view.setData(this, (MyOrder) getIntent().getSerializableExtra("Order"), getIntent().getStringExtra("hintStr"), getIntent().getStringExtra("ActionParam"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("OrderDetailInfo"))
		{
			WeShopOrderDetailPage view = new WeShopOrderDetailPage(this);
			view.setData(this, (OrderDetailResult) getIntent().getSerializableExtra("OrderDetailInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("WsOrderInfo"))
		{
			WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
			view.setData(this, (OrderSubmitResult) getIntent().getSerializableExtra("WsOrderInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("useCouponList"))
		{
			MListView view = new MListView(this);
			view.setData(this, actionItem, (CouponListResult) getIntent().getSerializableExtra("useCouponList"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("ListInfo"))
		{
			CListView view = new CListView(this);
			view.setup(this, actionItem, (FavoriteListResult) getIntent().getSerializableExtra("ListInfo"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.FULL_LIST)
		{
			CListFullView view = new CListFullView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.GRID_LIST)
		{
			CListGridImgTxtView view = new CListGridImgTxtView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.MAP_LIST)
		{
			CListMapView view = new CListMapView(this);
			view.init(this, actionItem);
			// onResume, onPause and onSaveInstanceState reach the map only once mapList is
			// non-null; this branch does not set mapList itself.
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.SHAKE)
		{
			CShakeView view = new CShakeView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("FriendDynamicList"))
		{
			WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
			view.setData(this, (FriendDynamicResponse) getIntent().getSerializableExtra("FriendDynamicList"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.MESSAGE_HISTORY)
		{
			WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("HomePage"))
		{
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.bind(this, actionItem, (HomeResult) getIntent().getSerializableExtra("HomePage"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("Pictures"))
		{
			WeShopDetailPageView view = new WeShopDetailPageView(this);
			view.showPictures(this, (java.util.List<String>) getIntent().getSerializableExtra("Pictures"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.GOODS_DETAIL)
		{
			WeShopDetailPageView view = new WeShopDetailPageView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.CONTENT_SHOW)
		{
			ContentShowView view = new ContentShowView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("ShopHomeIndex"))
		{
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			view.bind(this, actionItem, (ShopHomeResult) getIntent().getSerializableExtra("ShopHomeIndex"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("ApiFormShowList"))
		{
			ActionView view = new ActionView(this);
			// The InnerItem (possibly null) and the saved state are put on the view before init is
			// called.
			view.extra = innerItem;
			view.savedValues = savedInstanceState;
			// ShareType defaults to 0 when absent.
			view.init(this, actionItem, (ApiResult) getIntent().getSerializableExtra("ApiFormShowList"), getIntent().getIntExtra("ShareType", 0));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.COMMENT_LIST || actionItem.actionType == ActionDispatcher.FLASH_COMMENTS)
		{
			WeShopCommentListView view = new WeShopCommentListView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (getIntent().hasExtra("CartID"))
		{
			WeShopOrderCartView view = new WeShopOrderCartView(this);
			view.init(this, getIntent().getStringExtra("CartID"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.USER_INFO)
		{
			WeShopUserInfoView view = new WeShopUserInfoView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.ORDER_EVALUATE)
		{
			WeShopEvaluationView view = new WeShopEvaluationView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.ALBUM_PICKER)
		{
			WeShopAlbumView view = new WeShopAlbumView(this);
			view.init(this, (Album) getIntent().getSerializableExtra("CoverInfo"), getIntent().getParcelableArrayListExtra("SelectedPics"));
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.WEIBO_DETAIL)
		{
			WeiboDetailPageView view = new WeiboDetailPageView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else if (actionItem.actionType == ActionDispatcher.PERSON_DETAIL)
		{
			PersonDetailPageView view = new PersonDetailPageView(this);
			view.init(this, actionItem);
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the hosted screen only when it has set a listener; the base does nothing
		// else with them.
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (bundleSaver != null)
			bundleSaver.save(outState);
		// The map's state is saved through the static CListMapView.getMapView(). Here mapList
		// serves only to show that a map page is hosted.
		if (mapList != null)
			CListMapView.getMapView().onSaveInstanceState(outState);
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu)
	{
		// Without a content reader the default menu handling applies. With one, the menu is
		// rewritten each time it is about to show, and returning true lets it display.
		if (contentShowView == null)
			return super.onPrepareOptionsMenu(menu);
		new ContentMenuUpdater(contentShowView).updateMenu(menu);
		return true;
	}

	/** Opens the content's web page in the HTML5 shell. */
	public void showContent(unnamed.ContentPage info)
	{
		// A null page does nothing; otherwise PhoneGap is started with the page's webUrl as its
		// url extra.
		if (info != null)
			startActivity(new Intent(this, PhoneGap.class).putExtra("url", info.webUrl));
	}

	@Override
	public void onBackPressed()
	{
		// The listener is told with action code 4 before the default back handling runs. Since
		// super.onBackPressed is always called, the listener cannot stop the page from going back.
		if (pageActionListener != null)
			pageActionListener.onPageAction(4);
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each page records itself as MyApplication's current activity when it resumes, so the
		// field holds whichever page resumed last.
		MyApplication.currentActivity = this;
		if (mapList != null)
			CListMapView.getMapView().onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pausing goes through the hosted list's pauser, while resuming and saving go straight to
		// the static map view.
		if (mapList != null)
			mapList.pauser.pauseMap();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (mapList != null)
			mapList.restorer.restoreState(savedInstanceState);
	}

	/** Shows title in the header, and rightView, when given, at its end. */
	public void setHeaderTitle(String title, View rightView)
	{
		// header.titleText must exist. rightView is added after the header's existing children
		// each time one is passed.
		header.titleText.setText(title);
		if (rightView != null)
			header.addView(rightView);
	}

	/** Shows a loaded post page's header text in the header. */
	public void showDetail(PageModel data)
	{
		// data.header and its info must not be null, and an empty info keeps the current title.
		if (data != null && !data.header.info.equals(""))
			setHeaderTitle(data.header.info, null);
	}

	/** Shows a loaded person's name in the header. */
	public void showDetail(PersonDetailResult data)
	{
		// data.personInfo and its name must not be null, and an empty name keeps the current
		// title.
		if (data != null && !data.personInfo.name.equals(""))
			setHeaderTitle(data.personInfo.name, null);
	}

	/** Shows message in the tip banner, which hides itself after three seconds or on a tap. */
	public void showTip(String message)
	{
		tipView.setText(message);
		tipView.setVisibility(View.VISIBLE);
		// The hide is posted on the tip view itself, so it runs on the UI thread; each call posts
		// its own.
		tipView.postDelayed(new HideViewRunnable(this), 3000);
	}

	/** Shows a list reply's extra note, when it has one, in the tip banner. */
	public void applyExtra(String extra)
	{
		// Both null and empty strings show nothing.
		if (extra != null && extra.length() > 0)
			showTip(extra);
	}

	/** One tab per action; the one the opener chose (first selected, else first) is marked. */
	private void showTabs(ArrayList actions)
	{
		tabs = actions;
		tabRow.setVisibility(View.VISIBLE);
		// shown starts at 0 and stays there if no action is selected. For example, with actions
		// [a, b*, c*] it becomes 1 at b, and the shown == 0 test keeps c from taking its place.
		int shown = 0;
		for (int i = 0; i < actions.size(); i++)
		{
			// The tab is inflated with tabRow as parent only for layout params (attach false),
			// then added explicitly below.
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab, tabRow, false);
			tab.setText(((ActionItem) actions.get(i)).title);
			// Each tab's listener carries its own index i.
			tab.setOnClickListener(new IndexClickListener(this, i));
			tabRow.addView(tab);
			if (((ActionItem) actions.get(i)).selected && shown == 0)
				shown = i;
		}
		// With load false, only the tab is marked; the content built in onCreate stays.
		selectItem(shown, false);
	}

	/** Marks tab index; with load set, its page replaces the content. */
	public void selectItem(int index, boolean load)
	{
		// Each tab is set selected or not, so only the tab at index stays marked. An index outside
		// the row marks none, and with load set, tabs.get then throws.
		for (int i = 0; i < tabRow.getChildCount(); i++)
			tabRow.getChildAt(i).setSelected(i == index);
		if (!load)
			return;
		// tabs is only set by showTabs, so loading works only once the tab row has been built.
		ActionItem action = (ActionItem) tabs.get(index);
		// The content is cleared before the task starts, so the area stays empty until
		// ModuleOpenTask puts the new page into touchView, the same view as contentLayout.
		contentLayout.removeAllViews();
		setHeaderTitle(action.title, null);
		new ModuleOpenTask(this, action, "", -1, null, touchView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
	}

	/** Closes what stands over the page: the menu bar and the soft keyboard. */
	public void dismissPopups()
	{
		// menuBar exists only for actions with menu entries, hence the null check.
		if (menuBar != null)
			menuBar.hide();
		hideInputMethod();
	}

	/**
	 * This and the two methods after it all do the same as dismissPopups.
	 */
	public void handleTouch()
	{
		dismissPopups();
	}

	public void onScreenTouch()
	{
		dismissPopups();
	}

	/** Closes what a search box opened over the page. */
	public void hideSuggestions()
	{
		dismissPopups();
	}

	public void hideInputMethod()
	{
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/** Ends a slide: a screen slid its full width away is closed. */
	public static void setScrolling(BaseActivity activity, boolean scrolling)
	{
		activity.scrolling = scrolling;
		// A slide that ends short of screenWidth leaves the page open and still shifted by
		// scrolled. For example, with screenWidth 1080 an offset of 1080 closes the page and 1000
		// does not.
		if (!scrolling && activity.scrolled >= activity.screenWidth)
			activity.finish();
	}

	public static void scrollStep(BaseActivity activity, int step)
	{
		// step may be negative. The content is moved to the running total, not by step alone.
		activity.scrolled += step;
		activity.touchView.setTranslationX(activity.scrolled);
	}
}
