/*
 * Shows a place card. onCreate adds MapCardHeaderView, and startLoading fetches the card for the
 * action's param on a new thread. Back on the UI thread it either shows an error, or stores the
 * card and runs MapCardLoader. The card and the view fields are set and read through static
 * accessors, and the header image is the screen width wide and half that high.
 */
package cn.a21.client424686;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.MapCard;
import unnamed.MapCardHeaderView;
import unnamed.MapCardLoader;

/**
 * A place's card (the action's Param names the place): its picture, title, address, hours and
 * phone, and a dial row that hands the number to the phone app.
 */
public class MapCardActivity extends BaseActivity
{
	private MapCard card;
	private ImageView headerImageView;
	private TextView titleView;
	private TextView addressView;
	private TextView timeView;
	private TextView infoView;
	private RelativeLayout dialLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.addView(new MapCardHeaderView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Fetches the card; MapCardLoader shows it, a refusal shows its message. */
	public static void startLoading(final MapCardActivity activity)
	{
		// The place id is read from BaseActivity's actionItem before the thread starts.
		final String placeId = activity.actionItem.actionParam;
		new Thread(new Runnable()
		{
			public void run()
			{
				// Stays null when the request throws, which the UI step reports as a network
				// error.
				MapCard result = null;
				try
				{
					result = ApiClient.getMapCard(activity, placeId);
				}
				catch (Exception e)
				{
					ApiClient.logDebug("MapCardActivity", "card " + e);
				}
				// A final copy, so the inner runnable can capture it.
				final MapCard loaded = result;
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						// Three outcomes: no card shows the network error text; a card whose
						// status is not success shows the backend message with its status;
						// otherwise card is stored before MapCardLoader runs, so getCard returns
						// it.
						if (loaded == null)
							ActionDispatcher.showMessage(activity, activity.getString(R.string.network_error), null);
						else if (!loaded.status.success)
							ActionDispatcher.showMessage(activity, loaded.status.message, loaded.status);
						else
						{
							activity.card = loaded;
							new MapCardLoader(activity).run();
						}
					}
				});
			}
		}).start();
	}

	public static MapCard getCard(MapCardActivity activity)
	{
		return activity.card;
	}

	public static int getImageWidth(MapCardActivity activity)
	{
		return activity.screenWidth;
	}

	public static int getImageHeight(MapCardActivity activity)
	{
		// Half the width with integer division; for example, 1080 px gives 540, and 1081 px also
		// gives 540.
		return activity.screenWidth / 2;
	}

	public static ImageView getHeaderImageView(MapCardActivity activity)
	{
		return activity.headerImageView;
	}

	public static void setHeaderImageView(MapCardActivity activity, ImageView view)
	{
		activity.headerImageView = view;
	}

	public static TextView getTitleView(MapCardActivity activity)
	{
		return activity.titleView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view)
	{
		activity.titleView = view;
	}

	public static TextView getAddressView(MapCardActivity activity)
	{
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view)
	{
		activity.addressView = view;
	}

	public static TextView getTimeView(MapCardActivity activity)
	{
		return activity.timeView;
	}

	public static void setTimeView(MapCardActivity activity, TextView view)
	{
		activity.timeView = view;
	}

	public static TextView getInfoView(MapCardActivity activity)
	{
		return activity.infoView;
	}

	public static void setInfoView(MapCardActivity activity, TextView view)
	{
		activity.infoView = view;
	}

	public static RelativeLayout getDialLayout(MapCardActivity activity)
	{
		return activity.dialLayout;
	}

	public static void setDialLayout(MapCardActivity activity, RelativeLayout view)
	{
		activity.dialLayout = view;
	}
}
