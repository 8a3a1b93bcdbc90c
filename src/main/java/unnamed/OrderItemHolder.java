package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a goods row of an order's detail.
 */
final class OrderItemHolder
{
	ImageView image;
	TextView labelView;
	TextView titleView;
	TextView descriptionView;
	TextView amountView;
	TextView quantityView;
	TextView firstActionView;
	TextView secondActionView;

	/**
	 * The adapter argument is not kept; every field starts null.
	 */
	OrderItemHolder(OrderDetailAdapter adapter)
	{
	}
}
