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
	/** Code of an action that opens a shop's home, Param "&shopId=N". */
	public static final int SHOP_HOME = 200010;

	public static void dispatch(Context context, ActionItem item, InnerItem innerItem)
	{
		switch (item.actionType)
		{
			case MODULE_PAGE:
				new ModuleOpenTask(context, item, "", 0, innerItem, null, null).execute();
				break;

			case MY_COUPONS:
				context.startActivity(new android.content.Intent(context, cn.a21.client424686.MyCouponActivity.class).putExtra("ActionItem", item));
				break;

			case COUPON_OFFER:
				if (context instanceof cn.a21.client424686.MyCouponActivity)
					cn.a21.client424686.MyCouponActivity.showOffer((cn.a21.client424686.MyCouponActivity) context, item);
				break;

			case MANAGE_ACCOUNT:
				context.startActivity(new Intent(context, ManageAccountActivity.class).putExtra("isExtends", true));
				break;

			case PHONE_LOGIN:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case CART:
				new CartTask(context, item, 0, innerItem, null, null).execute();
				break;

			case 210: // receiver addresses
			case 211: // new receiver address
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;

			case HOME_PAGE:
				new HomePageLoader(context, item, 0, innerItem, null, null).execute();
				break;

			case SHOP_HOME:
				new ShopHomeLoadTask(context, item, 0, innerItem, null, null).execute();
				break;

			default:
				break;
		}
	}

	/** Opens item's module page telling the server whether the user is logged in ("1"/"0"). */
	public static void openWithFlag(Context context, ActionItem item, String loginFlag, String extraParam, InnerItem innerItem)
	{
		new ModuleOpenTask(context, item, "&IsLogin=" + loginFlag + (extraParam == null ? "" : extraParam), 0, innerItem, null, null).execute();
	}

	/**
	 * Shows a message; when the status offers actions, the message heads the list of them and a
	 * choice dispatches it.
	 */
	public static void showMessage(final Activity activity, String message, ApiResult2 status)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(2130837672);
		if (status == null || status.actions.isEmpty())
		{
			builder.setTitle(2131165224).setMessage(message).setPositiveButton(2131165221, null);
		}
		else
		{
			final ArrayList actions = status.actions;
			CharSequence[] titles = new CharSequence[actions.size()];
			for (int i = 0; i < titles.length; i++)
				titles[i] = ((ActionItem) actions.get(i)).title;
			builder.setTitle(message).setItems(titles, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dispatch(activity, (ActionItem) actions.get(which), null);
				}
			});
		}
		builder.show();
	}
}
