/*
 * Builds the user page from one UserInfoResult fetched on a worker thread. load fetches it, and on
 * success bind fills the name, entries, shop blocks, categories and recommendation, then starts
 * the order-count fetch. init makes five order cells, each with its own filter listener, and keeps
 * their badge views for the getters. dispatchTouchEvent records how far the page is pulled while
 * at the top and passes each event to ShopPanelTouchListener, which reads DragState and can call
 * setProgress and onDragReleased. Listeners and loaders reach the view's state only through the
 * static accessors.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.RoundImageView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AvatarLoadTask;
import unnamed.DismissDialogClickListener;
import unnamed.Filter3ClickListener;
import unnamed.Filter4ClickListener;
import unnamed.Filter5ClickListener;
import unnamed.Filter8ClickListener;
import unnamed.FriendDynamicsClickListener;
import unnamed.OpenShopClickListener;
import unnamed.OptionListClickListener;
import unnamed.OrderCountFetcher;
import unnamed.RequestClickListener;
import unnamed.ShopCategory;
import unnamed.ShopChatClickListener;
import unnamed.ShopExtraSectionClickListener;
import unnamed.ShopFeatureSectionClickListener;
import unnamed.ShopFeatureSectionDetailClickListener;
import unnamed.ShopItem;
import unnamed.ShopItemClickListener;
import unnamed.ShopItemSecondClickListener;
import unnamed.ShopLinkSectionClickListener;
import unnamed.ShopPanelTouchListener;
import unnamed.ShopSecondListFirstClickListener;
import unnamed.ShopSecondListSecondClickListener;
import unnamed.ShopSecondListThirdClickListener;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoCategoryClickListener;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoResult;

/**
 * The user page: avatar and name under a header that pulls down to reload, the order counts per
 * status (a tap opens the orders in that status), settings, the friends' feed and the served
 * entries, the user's shops with their goods and sections, the categories and a recommendation.
 */
public class WeShopUserInfoView extends LinearLayout
{
	/** How far the finger has pulled the page down since it touched (negative: down). */
	public static final class DragState
	{
		/**
		 * Zero or negative, and reset to zero when the finger lifts or the gesture is cancelled.
		 */
		public int offset;
		/**
		 * Y of the last ACTION_DOWN, in this view's coordinates.
		 */
		float downY;
	}

	private final Handler uiHandler = new Handler();
	private final DragState dragState = new DragState();
	/**
	 * Made once in the constructor, so every touch goes to the same listener and its state.
	 */
	private final ShopPanelTouchListener panelListener;
	/**
	 * Five slots, one per order cell built in init, in the order of its labels array.
	 */
	private final TextView[] badges = new TextView[5];
	private BaseActivity activity;
	private int actionType;
	private UserInfoResult.UserData userData;
	private View scrollView;

	public WeShopUserInfoView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_user_info, this);
		scrollView = findViewById(R.id.user_info_scroll);
		panelListener = new ShopPanelTouchListener(this);
	}

	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// The activity holds one result listener, so this routes results back to this page.
		activity.activityResultListener = new UserInfoActivityResultListener(this);
		int[] labels = {R.string.wxweshop_para_state_valid, R.string.wxweshop_para_state_send, R.string.wxweshop_para_state_psend, R.string.wxweshop_para_state_receive, R.string.wxweshop_para_state_return};
		// labels and filters are matched by index, so the two arrays must keep the same length and
		// order; the loop runs over labels.length.
		View.OnClickListener[] filters = {new Filter3ClickListener(this), new Filter4ClickListener(this), new Filter5ClickListener(this), new UserInfoFilterClickListener(this), new Filter8ClickListener(this)};
		ViewGroup orders = (ViewGroup) findViewById(R.id.user_info_orders);
		for (int i = 0; i < labels.length; i++)
		{
			// Inflated with no parent, so the cell can be added below with its own weighted
			// params.
			View cell = inflate(activity, R.layout.user_info_order, null);
			((TextView) cell.findViewById(R.id.user_info_order_label)).setText(labels[i]);
			badges[i] = (TextView) cell.findViewById(R.id.user_info_order_badge);
			cell.setOnClickListener(filters[i]);
			// Width 0 with weight 1 gives each of the five cells an equal share of the row.
			orders.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		findViewById(R.id.user_info_settings).setOnClickListener(new OptionListClickListener(this));
		findViewById(R.id.user_info_friends).setOnClickListener(new FriendDynamicsClickListener(this));
		findViewById(R.id.user_info_requests).setOnClickListener(new RequestClickListener(this));
		// load runs last, after every view that bind touches has been found and wired.
		load();
	}

	/** Fetches the user's page off the UI thread; a refusal shows in the error dialog. */
	private void load()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					final UserInfoResult result = ApiClient.fetchUserInfo(activity);
					// A refused result returns here without binding, so the page keeps what it
					// showed before.
					if (!result.status.success)
					{
						showError(WeShopUserInfoView.this, activity, result.status.message);
						return;
					}
					// The result is bound on uiHandler's thread, since the views may only change
					// there.
					uiHandler.post(new Runnable()
					{
						public void run()
						{
							bind(result.userData);
						}
					});
				}
				catch (Exception e)
				{
					// Any exception from the fetch or the check above ends in the same network
					// error message.
					showError(WeShopUserInfoView.this, activity, activity.getString(R.string.network_error));
				}
			}
		}).start();
	}

	private void bind(UserInfoResult.UserData data)
	{
		userData = data;
		((TextView) findViewById(R.id.user_info_name)).setText(data.userInfo.name);
		uiHandler.post(new UserInfoAvatarLoader(this));
		ViewGroup entries = (ViewGroup) findViewById(R.id.user_info_entries);
		// Each container is emptied first, so a reload after a pull replaces the rows instead of
		// adding to them.
		entries.removeAllViews();
		for (int i = 0; i < data.entries.size(); i++)
		{
			ActionItem entry = (ActionItem) data.entries.get(i);
			entries.addView(text(entry.title, new UserInfoActionClickListener(this, entry.actionType)));
		}
		ViewGroup shops = (ViewGroup) findViewById(R.id.user_info_shops);
		shops.removeAllViews();
		for (int i = 0; i < data.shops.size(); i++)
			shops.addView(shopBlock((ShopCategory) data.shops.get(i)));
		ViewGroup categories = (ViewGroup) findViewById(R.id.user_info_categories);
		categories.removeAllViews();
		for (int i = 0; i < data.categories.size(); i++)
		{
			ShopCategory category = (ShopCategory) data.categories.get(i);
			// A category with no items gets no row.
			if (!category.content.items.isEmpty())
				categories.addView(text(category.title, new UserInfoCategoryClickListener(this, category)));
		}
		// GONE when there is no recommendation, so it takes no room.
		getRecommendationLayout(this).setVisibility(data.recommendation == null ? View.GONE : View.VISIBLE);
		if (data.recommendation != null)
			showRecommendation(data.recommendation, data.recommendation.detail);
		// The counts are fetched again on each bind, so a pulled reload refreshes the badges as
		// well.
		refreshOrderCount(this);
	}

	private View shopBlock(ShopCategory shop)
	{
		View block = inflate(activity, R.layout.user_info_shop, null);
		RoundImageView avatar = (RoundImageView) block.findViewById(R.id.shop_avatar);
		avatar.setOnClickListener(new ShopChatClickListener(this, shop));
		// Posted instead of run here, so the avatar loads after this block is built.
		uiHandler.post(new AvatarLoadTask(this, shop, avatar));
		bindText(block, R.id.shop_title, shop.title, new OpenShopClickListener(this, shop));
		int[] primary = {R.id.shop_primary_0, R.id.shop_primary_1, R.id.shop_primary_2};
		View.OnClickListener[] primaryListeners = {new OpenShopClickListener(this, shop), new ShopItemClickListener(this, shop), new ShopItemSecondClickListener(this, shop)};
		int[] secondary = {R.id.shop_secondary_0, R.id.shop_secondary_1, R.id.shop_secondary_2};
		View.OnClickListener[] secondaryListeners = {new ShopSecondListFirstClickListener(this, shop), new ShopSecondListSecondClickListener(this, shop), new ShopSecondListThirdClickListener(this, shop)};
		// Three slots per group; a group with two items fills slots 0 and 1 and leaves slot 2 as
		// laid out.
		for (int i = 0; i < 3; i++)
		{
			// The title is null past the group's end, which bindText treats as nothing to show.
			bindText(block, primary[i], i < shop.primaryGroup.items.size() ? ((ShopItem) shop.primaryGroup.items.get(i)).title : null, primaryListeners[i]);
			bindText(block, secondary[i], i < shop.secondaryGroup.items.size() ? ((ShopItem) shop.secondaryGroup.items.get(i)).title : null, secondaryListeners[i]);
		}
		// Each optional section appears only when the result carries it.
		if (shop.extraSection != null)
			bindText(block, R.id.shop_extra, shop.extraSection.title, new ShopExtraSectionClickListener(this, shop));
		if (shop.featureSection != null)
		{
			bindText(block, R.id.shop_feature, shop.featureSection.title, new ShopFeatureSectionClickListener(this, shop));
			bindText(block, R.id.shop_feature_detail, shop.featureSection.detail, new ShopFeatureSectionDetailClickListener(this, shop));
		}
		if (shop.linkSection != null)
			bindText(block, R.id.shop_link, shop.linkSection.title, new ShopLinkSectionClickListener(this, shop));
		return block;
	}

	/** Shows text in the block's view id with listener; no text leaves the view hidden. */
	private static void bindText(View block, int id, String text, View.OnClickListener listener)
	{
		if (text == null || text.length() == 0)
			return;
		TextView view = (TextView) block.findViewById(id);
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(listener);
	}

	private TextView text(String title, View.OnClickListener listener)
	{
		// Inflated with no parent, and the cast needs the layout's root to be a TextView.
		TextView view = (TextView) inflate(activity, R.layout.user_info_entry, null);
		view.setText(title);
		view.setOnClickListener(listener);
		return view;
	}

	public void showRecommendation(UserInfoResult.Recommendation recommendation, String detail)
	{
		((TextView) getRecommendationLayout(this)).setText(detail);
	}

	/** Tracks the pull from the top of the page and hands every touch to the header's listener. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			dragState.downY = event.getY();
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
			dragState.offset = scrollView.getScrollY() == 0 ? Math.min(0, (int) (dragState.downY - event.getY())) : 0;
		// The listener sees the offset of this very event, since it is set just above.
		panelListener.onTouch(this, event);
		// Cleared only after the listener has run, so it still sees the last offset on the UP
		// event.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			dragState.offset = 0;
		// The event then reaches the children as usual, so the scroll view still scrolls.
		return super.dispatchTouchEvent(event);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view)
	{
		return view.activity;
	}

	/** The code of the screen last opened from this page: its result is handled by it. */
	public static int getActionType(WeShopUserInfoView view)
	{
		return view.actionType;
	}

	public static void setActionType(WeShopUserInfoView view, int actionType)
	{
		view.actionType = actionType;
	}

	public static DragState getDragState(WeShopUserInfoView view)
	{
		return view.dragState;
	}

	/** A pull past the mark: the page loads again. */
	public static void onDragReleased(WeShopUserInfoView view)
	{
		// The pull hint is hidden before the page reloads.
		getHintView(view).setVisibility(View.GONE);
		view.load();
	}

	public static View getHintView(WeShopUserInfoView view)
	{
		return view.findViewById(R.id.user_info_hint);
	}

	public static View getUserInfoContainer(WeShopUserInfoView view)
	{
		return view.findViewById(R.id.user_info_container);
	}

	/** Moves the header by step pixels on its way back up. */
	public static void setProgress(WeShopUserInfoView view, int step)
	{
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getUserInfoContainer(view).getLayoutParams();
		// step is added to the container's top margin, and setting the params back lays the page
		// out again.
		params.topMargin += step;
		getUserInfoContainer(view).setLayoutParams(params);
	}

	public static TextView getFirstBadge(WeShopUserInfoView view)
	{
		return view.badges[0];
	}

	public static TextView getSecondBadge(WeShopUserInfoView view)
	{
		return view.badges[1];
	}

	public static TextView getThirdBadge(WeShopUserInfoView view)
	{
		return view.badges[2];
	}

	public static TextView getFourthBadge(WeShopUserInfoView view)
	{
		return view.badges[3];
	}

	public static TextView getFifthBadge(WeShopUserInfoView view)
	{
		return view.badges[4];
	}

	public static View getLoadingView(WeShopUserInfoView view)
	{
		return view.findViewById(R.id.user_info_loading);
	}

	/** Shows the wait sign and fetches the order counts again. */
	public static void refreshOrderCount(WeShopUserInfoView view)
	{
		getLoadingView(view).setVisibility(View.VISIBLE);
		// The counts are fetched off the UI thread, and the fetcher is handed this view.
		new Thread(new OrderCountFetcher(view)).start();
	}

	public static ImageView getAvatarView(WeShopUserInfoView view)
	{
		return (ImageView) view.findViewById(R.id.user_info_avatar);
	}

	public static String getHideAccount(WeShopUserInfoView view)
	{
		// "" until bind has stored data.
		return view.userData == null ? "" : view.userData.hideAccount;
	}

	public static View getRecommendationLayout(WeShopUserInfoView view)
	{
		return view.findViewById(R.id.user_info_recommendation);
	}

	public static UserInfoResult.UserData getUserData(WeShopUserInfoView view)
	{
		return view.userData;
	}

	public static void setUserData(WeShopUserInfoView view, UserInfoResult.UserData userData)
	{
		view.userData = userData;
	}

	public static UserInfoResult.UserInfo getUserInfo(WeShopUserInfoView view)
	{
		// Needs bind to have run first, since userData is null before that.
		return view.userData.userInfo;
	}

	public static Handler getUiHandler(WeShopUserInfoView view)
	{
		return view.uiHandler;
	}

	/** Shows message in an error dialog; callable from any thread. */
	public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message)
	{
		// Posting to uiHandler lets the load thread call this; the dialog is built on the
		// handler's thread.
		view.uiHandler.post(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message)
						.setPositiveButton(R.string.button_ok, new DismissDialogClickListener(view)).show();
			}
		});
	}
}
