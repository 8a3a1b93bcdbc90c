package unnamed;

import java.io.Serializable;

/**
 * What an opener hands on with an action: the page item it came from, when it offered several.
 */
public final class InnerItem implements Serializable
{
	public boolean multiple;
	public Object data;
	public PageItem pageItem;

	/**
	 * Fields are stored as given with no checks. data is untyped, so readers must cast it.
	 */
	public InnerItem(boolean multiple, Object data, PageItem pageItem)
	{
		this.multiple = multiple;
		this.data = data;
		this.pageItem = pageItem;
	}
}
