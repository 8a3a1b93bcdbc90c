package unnamed;

/**
 * The scroll state of the list an adapter fills.
 */
public class CommentAdapterData
{
	public int scrollState;

	public int getScrollState()
	{
		return scrollState;
	}
}
