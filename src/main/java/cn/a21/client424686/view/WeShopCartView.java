/*
 * Shows the cart from a ShopCartResult and lets the user tick, edit, remove and check out items.
 * setData must run before any other method, because every view field is null until it inflates the
 * layout, wires the two buttons, hooks the activity's result listener and fills the list. Server
 * changes go through request, which calls the server on a new thread and posts the answer to the
 * main-thread handler; the follow-up runs there only on success. Helper classes reach the items,
 * stored result, edit flag and focused row through the static accessors. One static adapter is
 * shared by every cart view.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ReplyStatus;
import unnamed.CartActivityResultListener;
import unnamed.CartAdapter;
import unnamed.CartItem;
import unnamed.CartListUpdater;
import unnamed.ShopCartLoader;
import unnamed.ShopCartResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shopping cart: items grouped by shop with tick boxes and quantities, a total of the ticked
 * items, an edit mode whose button removes the ticked items, and checkout.
 */
public class WeShopCartView extends LinearLayout
{
	/** Request code of the checkout page; it answers 10009 once the order is placed. */
	public static final int CHECKOUT_REQUEST = 60123;

	public HashMap selectionMap = new HashMap();
	/**
	 * Static, so all cart views share one adapter. A successful quantity change notifies it, so it
	 * has to be set through setCartAdapter before such a change answers.
	 */
	private static CartAdapter cartAdapter;
	private BaseActivity activity;
	/**
	 * Volatile, so a result stored from a worker thread is seen by the main thread that lists it.
	 */
	private volatile ShopCartResult cartResult;
	private ArrayList items = new ArrayList();
	private boolean editing;
	private int focusedPosition = -1;
	private int focusedQuantity;
	private ListView listView;
	private TextView totalText;
	private ImageView editButton;
	private Button submitButton;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopCartView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Inflates ws_cart with attach true, so a second call would add the layout again.
	 */
	public void setData(BaseActivity activity, ShopCartResult result)
	{
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.ws_cart, this, true);
		listView = (ListView) findViewById(R.id.cart_list);
		totalText = (TextView) findViewById(R.id.cart_total);
		editButton = (ImageView) findViewById(R.id.cart_edit);
		submitButton = (Button) findViewById(R.id.cart_submit);
		editButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				setEditing(WeShopCartView.this, !editing);
				editButton.setImageResource(editing ? R.drawable.cart_icon_done : R.drawable.cart_icon_edit);
			}
		});
		submitButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				submit();
			}
		});
		// Replaces whatever listener the activity held, so the activity's results, such as the
		// checkout's answer to CHECKOUT_REQUEST, come to this cart.
		activity.activityResultListener = new CartActivityResultListener(this);
		cartResult = result;
		// The result is stored first because the updater shows the stored one. Here the updater
		// runs at once on the caller's thread, while showCart posts it.
		new CartListUpdater(this).run();
	}

	/** Checkout of the ticked items, or in edit mode their removal. */
	private void submit()
	{
		// An empty string means no ticked row has a spec, so nothing is sent and the
		// cart_none_ticked message shows.
		String ids = checkedIds();
		if (ids.length() == 0)
			ActionDispatcher.showMessage(activity, activity.getString(R.string.cart_none_ticked), null);
		else if (editing)
			removeItems(this, ids);
		else
		{
			// Checkout opens a BaseActivity with an ActionItem titled by the button's own label
			// and the ids under CartID, e.g. "12,15".
			ActionItem action = new ActionItem();
			action.title = submitButton.getText().toString();
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("ActionItem", action);
			intent.putExtra("CartID", ids);
			activity.startActivityForResult(intent, CHECKOUT_REQUEST);
		}
	}

	/**
	 * Joins the ids of ticked rows that have a spec, with a comma between and none at the ends.
	 * Rows 12 ticked, 13 unticked and 15 ticked give "12,15"; a row with a null spec never counts,
	 * ticked or not.
	 */
	private String checkedIds()
	{
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < items.size(); i++)
		{
			CartItem item = (CartItem) items.get(i);
			if (item.spec != null && item.checked)
				ids.append(ids.length() > 0 ? "," : "").append(item.itemId);
		}
		return ids.toString();
	}

	/** Shows the sum of price times quantity over the ticked items. */
	public static void updateTotal(WeShopCartView view)
	{
		// Uses the same filter as checkedIds, so the total covers exactly the ids a submit would
		// send. Price 9.5 at 2 plus 3 at 1 shows "22.00"; with no ticked row it shows "0.00".
		double total = 0;
		for (int i = 0; i < view.items.size(); i++)
		{
			CartItem item = (CartItem) view.items.get(i);
			if (item.spec != null && item.checked)
				total += item.spec.price * item.quantity;
		}
		view.totalText.setText(String.format("%.2f", total));
	}

	/** Sends the new quantity; once the server's cart keeps it, the row and the total follow. */
	public static void changeQuantity(final WeShopCartView view, final CartItem item, final String text)
	{
		// Empty text stops here with a message; any other text must be a decimal integer for
		// parseInt. Item 12 set to 3 sends "ItemID=12&Quantity=3".
		if (text.length() == 0)
		{
			ActionDispatcher.showMessage(view.activity, view.activity.getString(R.string.cart_quantity_empty), null);
			return;
		}
		final int quantity = Integer.parseInt(text);
		request(view, new Runnable()
		{
			public void run()
			{
				// Runs on the main thread only after the server agreed, so a refused change leaves
				// the old quantity on screen.
				item.quantity = quantity;
				cartAdapter.notifyDataSetChanged();
				updateTotal(view);
			}
		}, "/weshop/order/WsShopCartUpdate", "ItemID=" + item.itemId + "&Quantity=" + quantity);
	}

	/** Removes the items (ids joined by commas) from the server's cart, then reloads it. */
	public static void removeItems(final WeShopCartView view, String ids)
	{
		// On success the whole cart is loaded again rather than the rows being dropped locally;
		// ids "12,15" go as "ItemIDs=12,15".
		request(view, new Runnable()
		{
			public void run()
			{
				reloadCart(view);
			}
		}, "/weshop/order/WsShopCartDelete", "ItemIDs=" + ids);
	}

	/**
	 * Runs one cart call off the main thread and hands its answer back: done runs on success,
	 * otherwise the reply's message shows.
	 */
	private static void request(final WeShopCartView view, final Runnable done, final String path, final String params)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				ReplyStatus status;
				try
				{
					// Any exception becomes a ReplyStatus built from null whose message is
					// toast_nodata, so the posted step still has a reply to judge.
					status = ApiClient.changeCart(view.activity, path, params);
				}
				catch (Exception e)
				{
					status = new ReplyStatus(null);
					status.message = view.activity.getString(R.string.toast_nodata);
				}
				final ReplyStatus reply = status;
				view.handler.post(new Runnable()
				{
					public void run()
					{
						if (reply.success)
							done.run();
						else
							ActionDispatcher.showMessage(view.activity, reply.message, null);
					}
				});
			}
		}).start();
	}

	public static BaseActivity getActivity(WeShopCartView view)
	{
		return view.activity;
	}

	public static void reloadCart(WeShopCartView view)
	{
		new Thread(new ShopCartLoader(view)).start();
	}

	/** Posts the stored result to the list. */
	public static void showCart(WeShopCartView view)
	{
		view.handler.post(new CartListUpdater(view));
	}

	public static boolean isEditing(WeShopCartView view)
	{
		return view.editing;
	}

	/**
	 * Only the flag and the submit label change. Callers other than the edit button's click set
	 * the icon themselves through getEditButton.
	 */
	public static void setEditing(WeShopCartView view, boolean editing)
	{
		view.editing = editing;
		view.submitButton.setText(editing ? R.string.cart_delete : R.string.cart_checkout);
	}

	public static ImageView getEditButton(WeShopCartView view)
	{
		return view.editButton;
	}

	public static int getFocusedPosition(WeShopCartView view)
	{
		return view.focusedPosition;
	}

	public static void setFocusedPosition(WeShopCartView view, int position)
	{
		view.focusedPosition = position;
	}

	public static int getFocusedQuantity(WeShopCartView view)
	{
		return view.focusedQuantity;
	}

	public static void setFocusedQuantity(WeShopCartView view, int quantity)
	{
		view.focusedQuantity = quantity;
	}

	public static ShopCartResult getCartResult(WeShopCartView view)
	{
		return view.cartResult;
	}

	public static void setCartResult(WeShopCartView view, ShopCartResult result)
	{
		view.cartResult = result;
	}

	public static ArrayList getItems(WeShopCartView view)
	{
		return view.items;
	}

	public static void setItems(WeShopCartView view, ArrayList items)
	{
		view.items = items;
	}

	public static TextView getTotalText(WeShopCartView view)
	{
		return view.totalText;
	}

	public static ListView getListView(WeShopCartView view)
	{
		return view.listView;
	}

	public static CartAdapter getCartAdapter()
	{
		return cartAdapter;
	}

	public static void setCartAdapter(CartAdapter adapter)
	{
		cartAdapter = adapter;
	}
}
