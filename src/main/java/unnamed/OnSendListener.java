package unnamed;

/**
 * Told when the send bar's button is tapped.
 */
public interface OnSendListener
{
	/**
	 * Called with no arguments on each tap of the send button.
	 */
	void onSend();
}
