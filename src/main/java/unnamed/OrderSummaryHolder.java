package unnamed;

import android.widget.TextView;

/**
 * The lines of an order detail's summary row.
 */
final class OrderSummaryHolder
{
	TextView firstLine;
	TextView secondLine;
	TextView thirdLine;
	TextView fourthLine;
	TextView fifthLine;

	/**
	 * The adapter argument is not kept; every field starts null.
	 */
	OrderSummaryHolder(OrderDetailAdapter adapter)
	{
	}
}
