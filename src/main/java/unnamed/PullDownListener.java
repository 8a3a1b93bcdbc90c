package unnamed;

/**
 * A pull-down gesture on a list.
 */
public interface PullDownListener
{
	/**
	 * Called on a pull-down of the list. The implementation decides the reaction.
	 */
	void onPullDown();
}
