package unnamed;

/**
 * Told when the user confirms what a page offers.
 */
public interface ConfirmListener
{
	/**
	 * Called once the user confirms; nothing is passed.
	 */
	void onConfirm();
}
