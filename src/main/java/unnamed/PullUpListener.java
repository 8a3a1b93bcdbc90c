package unnamed;

/**
 * A pull-up gesture at a list's end.
 */
public interface PullUpListener
{
	/**
	 * Called on a pull-up at the list's end. The implementation decides the reaction.
	 */
	void onPullUp();
}
