/*
 * Shows one goods item. init inflates goods_detail, builds the picture gallery in code, finds the
 * views, wires the tabs, and starts DetailTask behind a cancelable loading dialog. DetailTask
 * fetches the item on a background thread and, back on the main thread, either shows a message or
 * hands the result to show. show fills every section, keeps the buy action's quantity in step with
 * the picker, and starts background work: gallery auto-scroll, album pictures and shop data. The
 * many listeners and runnables receive this view and read or change its state, such as the detail,
 * tasks, reply target and panel height, through the static accessors, which need show to have run
 * first where they reach into the detail.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.MyRange;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AltShopLinkClickListener;
import unnamed.ApiClient;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.CommentListAdapter;
import unnamed.CommentSendClickListener;
import unnamed.DeviceUtil;
import unnamed.ExpandClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FirstShopItemClickListener;
import unnamed.GoodsBuyClickListener;
import unnamed.GoodsDetail;
import unnamed.GoodsShareClickListener;
import unnamed.HttpClient;
import unnamed.ImageAdapter;
import unnamed.ImageLoadRunnable;
import unnamed.LoadingDialog;
import unnamed.LoginCheckTask;
import unnamed.MoreCommentsClickListener;
import unnamed.OpenPicturesListener;
import unnamed.OwnerProfileClickListener;
import unnamed.PhotoGridAdapter;
import unnamed.PriceUpdateListener;
import unnamed.SecondShopItemClickListener;
import unnamed.SellerProfileClickListener;
import unnamed.ShopDataLoader;
import unnamed.ShopDetailClickListener;
import unnamed.ShopItem;
import unnamed.ShopLinkClickListener;
import unnamed.ShopTabOneClickListener;
import unnamed.ShopTabTwoClickListener;
import unnamed.TaskCancelListener;
import unnamed.ThirdShopItemClickListener;
import unnamed.TouchLockListener;
import unnamed.UrlBuilder;
import unnamed.ValueChangeListener;

/**
 * A goods item's page: its pictures, title and price, a description that opens and shuts, the
 * quantity with its total and "buy", the favourite and the users who gave it, sharing, and three
 * tabs: the latest comments with their input, the shop's album, and the shop with its seller,
 * owner and three other goods. It also shows the pictures of "picture details" on a page of their
 * own.
 */
public class WeShopDetailPageView extends LinearLayout
{
	/** Loads the item the action's Param names ("&itemId=N") and shows it. */
	final class DetailTask extends AsyncTask<Void, Void, GoodsDetail>
	{
		@Override
		protected GoodsDetail doInBackground(Void... params)
		{
			try
			{
				// The URL is the base URL, then the WsItemDetail page with UrlBuilder's extension,
				// then the action's Param and the common parameters as the query.
				String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/item/WsItemDetail." + UrlBuilder.extension + "?" + actionItem.actionParam + UrlBuilder.getCommonParams(activity);
				return new GoodsDetail(HttpClient.request(activity, url, 0, false, false));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(GoodsDetail result)
		{
			// The dialog closes in every case, before either the message or the page.
			progressDialog.dismiss();
			if (result == null)
				ActionDispatcher.showMessage(activity, activity.getString(R.string.toast_nodata), null);
			else if (!result.status.success)
				ActionDispatcher.showMessage(activity, result.status.message, result.status);
			else
				show(result);
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private GoodsDetail detail;
	private LoadingDialog progressDialog;
	/**
	 * detailTask is the running DetailTask from init, stored so helpers reach it through
	 * getDetailTask.
	 */
	private AsyncTask detailTask, commentTask;
	private CartCountTask cartCountTask;
	private LoginCheckTask loginCheckTask;
	/**
	 * One main-looper handler, given out under two names: getUiHandler and getHandler.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private AdapterViewFlipper gallery;
	private boolean scrollingBack, userTouched;
	/**
	 * detailPanel and arrowView belong to the description that opens and shuts; panelClip is the
	 * window whose height changePanelHeight sets.
	 */
	private View detailPanel, arrowView, panelClip;
	/**
	 * Height in pixels that changePanelHeight last gave panelClip. It starts at 0 and never goes
	 * below 0.
	 */
	private int panelHeight;
	private boolean animating;
	/**
	 * Boxed and starting as TRUE, so the description is marked collapsed from the start.
	 */
	private Boolean collapsed = Boolean.TRUE;
	private TextView cartCountView, totalPriceText, favoriteCountText, emptyText;
	private MyRange quantityPicker;
	private View favoriteSection, moreFavoritesView, emptyLayout;
	private GridView favoriteGrid;
	private ImageView favoriteIcon;
	private ImageAdapter favoriteAdapter;
	private ListView commentList, albumList;
	private CommentListAdapter commentAdapter;
	private EditText commentInput;
	private String replyPrefix;
	private long replyCommentId, replyUserId;
	/**
	 * Indexed by tab number for setTab: 0 is comments, 1 the album, 2 the shop.
	 */
	private View[] tabs;

	public WeShopDetailPageView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem actionItem)
	{
		this.activity = activity;
		this.actionItem = actionItem;
		// Inflated with this view as root, so the layout's views become children here and
		// findViewById finds them.
		View.inflate(activity, R.layout.goods_detail, this);
		detailPanel = findViewById(R.id.goods_detail_panel);
		arrowView = findViewById(R.id.goods_detail_arrow);
		panelClip = findViewById(R.id.goods_detail_clip);
		findViewById(R.id.goods_detail_expand).setOnClickListener(new ExpandClickListener(this));
		gallery = new AdapterViewFlipper(activity)
		{
			// the flipper keeps no selection of its own: the picture shown is the selected one
			public int getSelectedItemPosition()
			{
				return getDisplayedChild();
			}

			// the auto-scroll thread outlives the page: a page that is closed stays still
			public void showNext()
			{
				if (!WeShopDetailPageView.this.activity.isFinishing())
					super.showNext();
			}

			public void showPrevious()
			{
				if (!WeShopDetailPageView.this.activity.isFinishing())
					super.showPrevious();
			}
		};
		// The id lets the gallery, made in code, be found like the inflated views.
		gallery.setId(R.id.goods_detail_gallery);
		((FrameLayout) findViewById(R.id.goods_detail_gallery_frame)).addView(gallery);
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		cartCountView = (TextView) findViewById(R.id.goods_detail_cart_count);
		quantityPicker = (MyRange) findViewById(R.id.goods_detail_quantity);
		totalPriceText = (TextView) findViewById(R.id.goods_detail_total);
		favoriteIcon = (ImageView) findViewById(R.id.goods_detail_favorite);
		favoriteCountText = (TextView) findViewById(R.id.goods_detail_favorite_count);
		favoriteSection = findViewById(R.id.goods_detail_favorites);
		favoriteGrid = (GridView) findViewById(R.id.goods_detail_favorite_grid);
		moreFavoritesView = findViewById(R.id.goods_detail_more_favorites);
		emptyLayout = findViewById(R.id.goods_detail_comment_empty);
		emptyText = (TextView) findViewById(R.id.goods_detail_comment_empty_text);
		commentInput = (EditText) findViewById(R.id.goods_detail_comment_input);
		commentList = (ListView) findViewById(R.id.goods_detail_comment_list);
		// The empty layout shows in place of the comment list while the list has no rows.
		commentList.setEmptyView(emptyLayout);
		albumList = (ListView) findViewById(R.id.goods_detail_album);
		// The album tab is the same view as albumList, since both are found by goods_detail_album.
		tabs = new View[] {findViewById(R.id.goods_detail_comments), findViewById(R.id.goods_detail_album), findViewById(R.id.goods_detail_shop)};
		// Tab 0 only switches the tab; tabs 1 and 2 have their own listener classes.
		findViewById(R.id.goods_detail_tab0).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				setTab(0);
			}
		});
		findViewById(R.id.goods_detail_tab1).setOnClickListener(new ShopTabOneClickListener(this));
		findViewById(R.id.goods_detail_tab2).setOnClickListener(new ShopTabTwoClickListener(this));
		progressDialog = LoadingDialog.create(activity);
		// Back cancels the dialog, and the cancel is passed on to TaskCancelListener.
		progressDialog.setCancelable(true);
		final TaskCancelListener cancel = new TaskCancelListener(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				cancel.onCancel();
			}
		});
		// Shown before the task starts, since onPostExecute dismisses it in every case.
		progressDialog.show();
		// execute returns the task itself, which is kept in detailTask.
		detailTask = new DetailTask().execute();
	}

	/** The page "picture details" opens: the pictures one under another. */
	public void showPictures(BaseActivity activity, List<String> pictures)
	{
		// Only the activity is set. detail, actionItem and the inflated views stay null on this
		// page, so accessors that need them do not apply here.
		this.activity = activity;
		ListView list = new ListView(activity);
		list.setAdapter(new PhotoGridAdapter(this, pictures));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	void show(GoodsDetail detail)
	{
		// Stored first, because the listeners made below and updateFavoriteCount read it back
		// through this view.
		this.detail = detail;
		activity.setHeaderTitle(detail.item.title, null);
		((TextView) findViewById(R.id.goods_detail_title)).setText(detail.item.title);
		((TextView) findViewById(R.id.goods_detail_price)).setText(detail.item.price.currency + String.format("%.2f", detail.item.price.value));
		((TextView) findViewById(R.id.goods_detail_text)).setText(detail.item.description);
		gallery.setAdapter(new GalleryAdapter(detail.item.images));
		// Auto-scroll starts only with two or more pictures; a single picture stays put.
		if (detail.item.images.size() > 1)
			new Thread(new AutoScrollRunnable(this)).start();
		// Touches on the activity's touch view now go to TouchLockListener.
		activity.touchView.setTouchCallback(new TouchLockListener(this));

		final PriceUpdateListener total = new PriceUpdateListener(this);
		// The buy param is read once, so each change rebuilds it instead of stacking. Param P at
		// quantity 3 becomes P&Quantity=3, then P&Quantity=4, never P&Quantity=3&Quantity=4.
		final String buyParam = detail.item.linkAction.actionParam;
		// "buy" orders the quantity picked
		quantityPicker.setOnChangeListener(new ValueChangeListener()
		{
			public void onValueChanged(int value)
			{
				total.onValueChanged(value);
				WeShopDetailPageView.this.detail.item.linkAction.actionParam = buyParam + "&Quantity=" + quantityPicker.getValue();
			}
		});
		// Fires the listener once by hand with the current value, so the total and the buy param
		// are right before the user changes anything.
		MyRange.getOnChangeListener(quantityPicker).onValueChanged(quantityPicker.getValue());
		findViewById(R.id.goods_detail_buy).setOnClickListener(new GoodsBuyClickListener(this));

		favoriteIcon.setImageResource(detail.item.favorited ? R.drawable.favorite_on : R.drawable.favorite_off);
		favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
		updateFavoriteCount(this);
		favoriteAdapter = new ImageAdapter(this, detail.item.favorites);
		favoriteGrid.setAdapter(favoriteAdapter);
		// The favourites section hides when no one has favourited the item. The "more" view shows
		// past six: a count of 7 shows it, a count of 6 hides it.
		favoriteSection.setVisibility(detail.item.favorites.isEmpty() ? View.GONE : View.VISIBLE);
		moreFavoritesView.setVisibility(detail.item.favoriteCount > 6 ? View.VISIBLE : View.GONE);
		findViewById(R.id.goods_detail_share).setOnClickListener(new GoodsShareClickListener(this));
		findViewById(R.id.goods_detail_pictures).setOnClickListener(new OpenPicturesListener(this));

		// The comments tab lists the comments that came with the detail.
		commentAdapter = new CommentListAdapter(this, detail.comments.list);
		commentList.setAdapter(commentAdapter);
		findViewById(R.id.goods_detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		findViewById(R.id.goods_detail_comment_more).setOnClickListener(new MoreCommentsClickListener(this));

		TextView shopName = (TextView) findViewById(R.id.goods_detail_shop_name);
		shopName.setText(detail.shop.title);
		// The shop's name and its title show the same text but open through different listeners.
		shopName.setOnClickListener(new AltShopLinkClickListener(this));
		((TextView) findViewById(R.id.goods_detail_shop_title)).setText(detail.shop.title);
		findViewById(R.id.goods_detail_shop_title).setOnClickListener(new ShopDetailClickListener(this));
		findViewById(R.id.goods_detail_shop_link).setOnClickListener(new ShopLinkClickListener(this));
		findViewById(R.id.goods_detail_seller).setOnClickListener(new SellerProfileClickListener(this));
		findViewById(R.id.goods_detail_owner).setOnClickListener(new OwnerProfileClickListener(this));
		// Up to three recommended goods. Row i gets item i and listener i, and rows with no item
		// are hidden, e.g. two items hide the third row.
		int[] rows = {R.id.goods_detail_recommend1, R.id.goods_detail_recommend2, R.id.goods_detail_recommend3};
		OnClickListener[] opens = {new FirstShopItemClickListener(this), new SecondShopItemClickListener(this), new ThirdShopItemClickListener(this)};
		for (int i = 0; i < rows.length; i++)
			if (detail.recommendItems.size() > i)
			{
				((TextView) findViewById(rows[i])).setText(((ShopItem) detail.recommendItems.get(i)).title);
				findViewById(rows[i]).setOnClickListener(opens[i]);
			}
			else
				findViewById(rows[i]).setVisibility(View.GONE);

		// Album pictures load only when the shop's album id is above 0.
		if (detail.shop.album.albumId > 0)
			new Thread(new ImageLoadRunnable(this)).start();
		// Runs on the main thread, after every section above is filled.
		new ShopDataLoader(this, detail).onAction();
	}

	/** Shows tab 0 (comments), 1 (the shop's album) or 2 (the shop). */
	public void setTab(int tab)
	{
		// Any index outside 0 to 2 hides all three tabs.
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
	}

	/** The item's pictures, one to a page of the gallery. */
	final class GalleryAdapter extends BaseAdapter
	{
		private final List<String> urls;

		GalleryAdapter(List<String> urls)
		{
			this.urls = urls;
		}

		public int getCount()
		{
			return urls.size();
		}

		public Object getItem(int position)
		{
			return urls.get(position);
		}

		public long getItemId(int position)
		{
			// The position doubles as the id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled ImageView. Each picture is asked for at screen width by 200 dp in
			// pixels, and the same size goes both into the URL and to the loader.
			ImageView image = convertView == null ? new ImageView(activity) : (ImageView) convertView;
			int height = DeviceUtil.dpToPx(activity, 200);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, urls.get(position), activity.screenWidth, height), image, activity.defaultImage, activity.screenWidth, height, null, 0);
			return image;
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView v)
	{
		return v.activity;
	}

	public static AdapterViewFlipper getGallery(WeShopDetailPageView v)
	{
		return v.gallery;
	}

	public static GoodsDetail getDetail(WeShopDetailPageView v)
	{
		return v.detail;
	}

	public static ActionItem getActionItem(WeShopDetailPageView v)
	{
		return v.actionItem;
	}

	public static AsyncTask getDetailTask(WeShopDetailPageView v)
	{
		return v.detailTask;
	}

	public static AsyncTask getCommentTask(WeShopDetailPageView v)
	{
		return v.commentTask;
	}

	public static View getDetailPanel(WeShopDetailPageView v)
	{
		return v.detailPanel;
	}

	public static View getArrowView(WeShopDetailPageView v)
	{
		return v.arrowView;
	}

	public static TextView getCartCountView(WeShopDetailPageView v)
	{
		return v.cartCountView;
	}

	public static CartCountTask getCartCountTask(WeShopDetailPageView v)
	{
		return v.cartCountTask;
	}

	public static LoginCheckTask getLoginCheckTask(WeShopDetailPageView v)
	{
		return v.loginCheckTask;
	}

	public static LoadingDialog getProgressDialog(WeShopDetailPageView v)
	{
		return v.progressDialog;
	}

	public static Handler getUiHandler(WeShopDetailPageView v)
	{
		return v.uiHandler;
	}

	/**
	 * Same handler as getUiHandler.
	 */
	public static Handler getHandler(WeShopDetailPageView v)
	{
		return v.uiHandler;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView v)
	{
		return v.quantityPicker;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView v)
	{
		return v.totalPriceText;
	}

	public static View getFavoriteSection(WeShopDetailPageView v)
	{
		return v.favoriteSection;
	}

	public static View getMoreFavoritesView(WeShopDetailPageView v)
	{
		return v.moreFavoritesView;
	}

	public static GridView getFavoriteGrid(WeShopDetailPageView v)
	{
		return v.favoriteGrid;
	}

	public static ImageView getFavoriteIcon(WeShopDetailPageView v)
	{
		return v.favoriteIcon;
	}

	public static ImageAdapter getFavoriteAdapter(WeShopDetailPageView v)
	{
		return v.favoriteAdapter;
	}

	public static CommentListAdapter getCommentAdapter(WeShopDetailPageView v)
	{
		return v.commentAdapter;
	}

	public static ListView getCommentList(WeShopDetailPageView v)
	{
		return v.commentList;
	}

	/**
	 * Same list as getCommentList.
	 */
	public static ListView getCommentListView(WeShopDetailPageView v)
	{
		return v.commentList;
	}

	/**
	 * Same list as getCommentList.
	 */
	public static ListView getCommentContent(WeShopDetailPageView v)
	{
		return v.commentList;
	}

	public static ListView getAlbumList(WeShopDetailPageView v)
	{
		return v.albumList;
	}

	public static View getEmptyLayout(WeShopDetailPageView v)
	{
		return v.emptyLayout;
	}

	public static TextView getEmptyText(WeShopDetailPageView v)
	{
		return v.emptyText;
	}

	public static EditText getCommentInput(WeShopDetailPageView v)
	{
		return v.commentInput;
	}

	public static String getReplyPrefix(WeShopDetailPageView v)
	{
		return v.replyPrefix;
	}

	public static long getReplyCommentId(WeShopDetailPageView v)
	{
		return v.replyCommentId;
	}

	public static long getReplyUserId(WeShopDetailPageView v)
	{
		return v.replyUserId;
	}

	public static boolean isAnimating(WeShopDetailPageView v)
	{
		return v.animating;
	}

	public static boolean isScrollingBack(WeShopDetailPageView v)
	{
		return v.scrollingBack;
	}

	public static Boolean isCollapsed(WeShopDetailPageView v)
	{
		return v.collapsed;
	}

	public static void setCartCountTask(WeShopDetailPageView v, CartCountTask value)
	{
		v.cartCountTask = value;
	}

	public static void setLoginCheckTask(WeShopDetailPageView v, LoginCheckTask value)
	{
		v.loginCheckTask = value;
	}

	public static void setFavoriteAdapter(WeShopDetailPageView v, ImageAdapter value)
	{
		v.favoriteAdapter = value;
	}

	public static void setCommentAdapter(WeShopDetailPageView v, CommentListAdapter value)
	{
		v.commentAdapter = value;
	}

	public static void setReplyPrefix(WeShopDetailPageView v, String value)
	{
		v.replyPrefix = value;
	}

	public static void setReplyCommentId(WeShopDetailPageView v, long value)
	{
		v.replyCommentId = value;
	}

	public static void setReplyUserId(WeShopDetailPageView v, long value)
	{
		v.replyUserId = value;
	}

	public static void setAnimating(WeShopDetailPageView v, boolean value)
	{
		v.animating = value;
	}

	public static void setScrollingBack(WeShopDetailPageView v, boolean value)
	{
		v.scrollingBack = value;
	}

	public static void setUserTouched(WeShopDetailPageView v, boolean value)
	{
		v.userTouched = value;
	}

	public static void setCollapsed(WeShopDetailPageView v, Boolean value)
	{
		v.collapsed = value;
	}

	/**
	 * Needs show to have run, since detail is null before it.
	 */
	public static long getProductId(WeShopDetailPageView v)
	{
		return v.detail.item.id;
	}

	public static double getUnitPrice(WeShopDetailPageView v)
	{
		return v.detail.item.price.value;
	}

	/** Whether the gallery is on screen (the page is not scrolled past it). */
	public static boolean isShowingGallery(WeShopDetailPageView v)
	{
		// Only the boolean result counts; the Rect the call fills is dropped.
		return v.gallery.getLocalVisibleRect(new android.graphics.Rect());
	}

	public static InputMethodManager getInputManager(WeShopDetailPageView v)
	{
		// Looked up from the activity on each call rather than stored.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void updateFavoriteCount(WeShopDetailPageView v)
	{
		// Shows the count held in the detail, so a new count must be written to
		// detail.item.favoriteCount before this is called.
		v.favoriteCountText.setText(String.valueOf(v.detail.item.favoriteCount));
	}

	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message)
	{
		ActionDispatcher.showMessage(activity, message, null);
	}

	/** Grows (or, with a negative step, shrinks) the window the description shows through. */
	public static void changePanelHeight(WeShopDetailPageView v, int step)
	{
		// Clamped at 0 with no upper bound: from a height of 30, step -50 gives 0, and step 20
		// gives 50.
		v.panelHeight = Math.max(0, v.panelHeight + step);
		ViewGroup.LayoutParams params = v.panelClip.getLayoutParams();
		params.height = v.panelHeight;
		// Setting the params again makes the clip lay out at its new height.
		v.panelClip.setLayoutParams(params);
	}
}
