package unnamed;

import java.io.Serializable;

/**
 * An amount of money as the server sends it; format() gives the text shown.
 */
public final class Price implements Serializable
{
	public double value;

	public Price(double value)
	{
		this.value = value;
	}

	public String format()
	{
		// Always two decimals. The default locale picks the decimal separator.
		return String.format("%.2f", value);
	}
}
