package unnamed;

/**
 * The hint row at the end of a reply list: its text only.
 */
public final class TitleItem extends ContentItem
{
	/**
	 * Only text is set; the other ContentItem fields keep their defaults.
	 */
	public TitleItem(String text)
	{
		this.text = text;
	}
}
