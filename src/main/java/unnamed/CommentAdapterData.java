package unnamed;

/**
 * What a list adapter may ask of its list: the scroll state it is in.
 */
public class CommentAdapterData
{
	public int scrollState;

	public int getScrollState()
	{
		return scrollState;
	}
}
