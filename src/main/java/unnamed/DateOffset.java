package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A date moved by whole days; reads back as the Date getters do (year from 1900, month from 0).
 */
final class DateOffset
{
	private final Calendar calendar = Calendar.getInstance();

	DateOffset(Date date)
	{
		calendar.setTime(date);
	}

	void addDays(int days)
	{
		// Rolls over month and year ends: adding 1 to the last day of a year gives the first day
		// of the next.
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	int getYear()
	{
		// Offset as Date.getYear does: a year of 2000 reads as 100.
		return calendar.get(Calendar.YEAR) - 1900;
	}

	int getMonth()
	{
		// Zero-based: January is 0.
		return calendar.get(Calendar.MONTH);
	}

	int getDay()
	{
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
