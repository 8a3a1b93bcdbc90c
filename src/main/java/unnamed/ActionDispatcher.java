package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.ManageAccountActivity;

import java.util.ArrayList;

/**
 * Opens what an action names: its code picks the opener.
 */
public final class ActionDispatcher
{
	/** Code of an action that opens a module page. */
	public static final int MODULE_PAGE = 1;
	/** Opens the user's coupons (MyCouponActivity). */
	public static final int MY_COUPONS = 270;
	/** A coupon offered to the user, Param its log id: asks to accept or reject it. */
	public static final int COUPON_OFFER = 271;
	/** Codes of actions that open the account menu and the phone login. */
	public static final int MANAGE_ACCOUNT = 120;
	public static final int PHONE_LOGIN = 121;
	/** Code of an action that opens the shopping cart. */
	public static final int CART = 230;
	/** Code of an action that opens a home page: the personal center, "my home". */
	public static final int HOME_PAGE = 10;
	/** Plays the media whose URL (or backend path) is the action's Target. */
	public static final int MEDIA_PLAYER = 80;
	/** Codes of actions that open the nearby shops and one shop's detail (Param: its location id). */
	public static final int AROUND_SHOPS = 280;
	public static final int AROUND_SHOP_DETAIL = 281;
	/** Pays for an order (Param "TID=n" or "toUID=n", PayTypeList): WeShopPayActivity via PayTask. */
	public static final int ORDER_PAY = 240;
	/** The generic pay list of a pay action (PaylistActivity). */
	public static final int PAY_LIST = 242;
	/** An order's logistics (Param names the order, "OID=..."), and its dispute form. */
	public static final int LOGISTICS = 236;
	public static final int ORDER_DISPUTE = 237;
	/** The done page after an order or a payment (extra "buyok"). */
	public static final int FINISH_PAGE = 200003;
	/** The user's orders, Param may filter them (FilterType=n); and one order's detail (OID=n). */
	public static final int MY_ORDERS = 232;
	public static final int ORDER_DETAIL = 233;
	/** Codes of the list screens: coupons usable with Param, favourites, a served list (Target) as text rows or pictures. */
	public static final int COUPON_LIST = 300;
	public static final int FAVORITES = 301;
	public static final int FULL_LIST = 302;
	public static final int GRID_LIST = 303;
	/** Code of the shake screen: a shake opens the module page Target. */
	public static final int SHAKE = 304;
	/** Opens the friends' feed. */
	public static final int FRIEND_DYNAMICS = 262;
	/** Opens a conversation: its message history and a send bar; Param names the other party. */
	public static final int MESSAGE_HISTORY = 200009;
	/** Code of an action that opens a shop's home, Param "&shopId=N". */
	public static final int SHOP_HOME = 200010;
	/** Opens a goods item's detail page (Param "&itemId=N"). */
	public static final int GOODS_DETAIL = 200001;
	/** Code of an action that opens a form the server describes (ActionView). */
	public static final int FORM = 2;
	/** Comment lists (Param "&id=N&type=T", Target their list's path with "?...&id=N&type=T"): a goods' comments, and flash comments. */
	public static final int COMMENT_LIST = 220;
	public static final int FLASH_COMMENTS = 222;
	/** The map list Target on a Baidu map (hosted by BaseActivity), the same on a Google map, and a place's card (Param: its id). */
	public static final int MAP_LIST = 310;
	public static final int GOOGLE_MAP = 311;
	public static final int MAP_CARD = 312;
	/** Opens the logged-in user's page: order counts, settings, shops and categories. */
	public static final int USER_INFO = 200008;
	/** An order's evaluation form (Param names the order, "OID=..."), and the picture picker it opens. */
	public static final int ORDER_EVALUATE = 235;
	public static final int ALBUM_PICKER = 200007;
	/** Buy one goods item now, Param "ItemID=N": its confirmation (WeShopOrderSubmitView). */
	public static final int BUY_NOW = 231;
	/** The content reader (Target: the content), the HTML mode on a home URL (Target) and the HTML5 shell opening Target. */
	public static final int CONTENT_SHOW = 290;
	public static final int HTML_MODE = 291;
	public static final int WEB_APP = 292;
	/** Open a post's page (Target: the post's id) and a person's page (Target: the person's id). */
	public static final int WEIBO_DETAIL = 293;
	public static final int PERSON_DETAIL = 294;

	/**
	 * Picks the opener by item.actionType; an unknown code falls to default and does nothing.
	 * innerItem may be null, as showMessage and handleUrl pass it. The cases that cast context to
	 * Activity throw ClassCastException when given a plain Context.
	 */
	public static void dispatch(Context context, ActionItem item, InnerItem innerItem)
	{
		switch (item.actionType)
		{
			case MODULE_PAGE:
				// No extra parameters here; openWithFlag uses the same task with the login flag.
				new ModuleOpenTask(context, item, "", 0, innerItem, null, null).execute();
				break;

			case MY_COUPONS:
				context.startActivity(new android.content.Intent(context, cn.a21.client424686.MyCouponActivity.class).putExtra("ActionItem", item));
				break;

			case COUPON_OFFER:
				// Only acts when the context is MyCouponActivity; from anywhere else the offer is
				// ignored.
				if (context instanceof cn.a21.client424686.MyCouponActivity)
					cn.a21.client424686.MyCouponActivity.showOffer((cn.a21.client424686.MyCouponActivity) context, item);
				break;

			case MANAGE_ACCOUNT:
				// Only the extended-mode flag is passed; the action item itself is not.
				context.startActivity(new Intent(context, ManageAccountActivity.class).putExtra("isExtends", true));
				break;

			case PHONE_LOGIN:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case CART:
				new CartTask(context, item, 0, innerItem, null, null).execute();
				break;

			// Both receiver address codes open BaseActivity with the action item.
			case 210: // receiver addresses
			case 211: // new receiver address
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case ORDER_PAY:
				new PayTask(context, item).execute();
				break;

			case PAY_LIST:
				((Activity) context).startActivityForResult(new Intent(context, cn.a21.client424686.PaylistActivity.class).putExtra("ActionItem", item), 60234);
				break;

			case HOME_PAGE:
				// a web pay type's pay page comes as code 10 with its address in actionData
				if (item.actionData != null)
				{
					// Any non-null actionData, even an empty one, goes to an external viewer; the
					// home page loader runs only when it is null.
					context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(item.actionData)));
					break;
				}
				new HomePageLoader(context, item, 0, innerItem, null, null).execute();
				break;

			case MEDIA_PLAYER:
				context.startActivity(new Intent(context, cn.a21.client424686.MediaPlayerActivity.class).putExtra("ActionItem", item));
				break;

			case AROUND_SHOPS:
				new ShopListLoadTask(context, item, 0, new ArrayList(), 1, innerItem, null, null).execute();
				break;

			case AROUND_SHOP_DETAIL:
				// Param must be a decimal integer: an empty or non-numeric value makes parseInt
				// throw NumberFormatException here, before the task starts.
				new ShopDetailTask(context, item, 0, Integer.parseInt(item.actionParam), innerItem, null, null).execute();
				break;

			case LOGISTICS:
				new LogisticTask(context, item, 0, innerItem, null, null).execute();
				break;

			case ORDER_DISPUTE:
				((Activity) context).startActivityForResult(new Intent(context, cn.a21.client424686.WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
				break;

			case ORDER_EVALUATE:
				((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", item), 60234);
				break;

			case MY_ORDERS:
				new MyOrderTask(context, item, 0, innerItem, null, null).execute();
				break;

			case ORDER_DETAIL:
				new OrderDetailTask(context, item, 0, innerItem, null, null).execute();
				break;

			case COUPON_LIST:
				new CouponListTask(context, item, 0, innerItem, null, null).execute();
				break;

			case FAVORITES:
				new FavoriteListTask(context, item, 0, innerItem, null, null).execute();
				break;

			case FULL_LIST:
			case GRID_LIST:
			case SHAKE:
				// These three screens also get the InnerItem extra; the other BaseActivity cases
				// pass the action only.
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem));
				break;

			case FRIEND_DYNAMICS:
				new FriendDynamicTask(context, item, 0, innerItem, null, null).execute();
				break;

			case MESSAGE_HISTORY:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case GOODS_DETAIL:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case SHOP_HOME:
				new ShopHomeLoadTask(context, item, 0, innerItem, null, null).execute();
				break;

			case FORM:
				new ActionLaunchTask(context, item, "", 0, 0, innerItem, null, null).execute();
				break;

			case COMMENT_LIST:
			case FLASH_COMMENTS:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case MAP_LIST:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case GOOGLE_MAP:
				context.startActivity(new Intent(context, cn.a21.client424686.view.CListGMapView.class).putExtra("ActionItem", item));
				break;

			case MAP_CARD:
				context.startActivity(new Intent(context, cn.a21.client424686.MapCardActivity.class).putExtra("ActionItem", item));
				break;

			case USER_INFO:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case BUY_NOW:
				new OrderSubmitTask(context, item, 0, innerItem, null, null).execute();
				break;

			case CONTENT_SHOW:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case HTML_MODE:
				context.startActivity(new Intent(context, cn.a21.client424686.HtmlModeActivity.class).putExtra("ActionItem", item));
				break;

			case WEB_APP:
				// PhoneGap receives only the target under "url", not the action item.
				context.startActivity(new Intent(context, cn.a21.client424686.PhoneGap.class).putExtra("url", item.target));
				break;

			case WEIBO_DETAIL:
			case PERSON_DETAIL:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			default:
				break;
		}
	}

	/** Opens item's module page telling the server whether the user is logged in ("1"/"0"). */
	public static void openWithFlag(Context context, ActionItem item, String loginFlag, String extraParam, InnerItem innerItem)
	{
		// extraParam is appended as is, so it must start with "&"; null adds nothing. Flag "1"
		// with "&a=2" gives "&IsLogin=1&a=2".
		new ModuleOpenTask(context, item, "&IsLogin=" + loginFlag + (extraParam == null ? "" : extraParam), 0, innerItem, null, null).execute();
	}

	/**
	 * Shows a message; when the status offers actions, the message heads the list of them and a
	 * choice dispatches it.
	 */
	public static void showMessage(final Activity activity, String message, ReplyStatus status)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon);
		// Without a status or with an empty action list this is a plain alert with one confirm
		// button.
		if (status == null || status.actions.isEmpty())
		{
			builder.setTitle(R.string.main_tip).setMessage(message).setPositiveButton(R.string.url_action_confirm, null);
		}
		else
		{
			final ArrayList actions = status.actions;
			// titles is built in the order of actions, so the clicked index which picks the
			// matching action.
			CharSequence[] titles = new CharSequence[actions.size()];
			for (int i = 0; i < titles.length; i++)
				titles[i] = ((ActionItem) actions.get(i)).title;
			builder.setTitle(message).setItems(titles, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// The chosen action is dispatched with no InnerItem.
					dispatch(activity, (ActionItem) actions.get(which), null);
				}
			});
		}
		builder.show();
	}
}
