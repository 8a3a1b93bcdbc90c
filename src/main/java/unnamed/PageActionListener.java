package unnamed;

/**
 * Told what the user does to the page that hosts it; 4 is leaving it by back.
 */
public interface PageActionListener
{
	/**
	 * The code is a bare int; 4 means the page was left by back.
	 */
	void onPageAction(int action);
}
