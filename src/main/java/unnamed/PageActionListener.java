package unnamed;

/**
 * Told of an action the hosted page reports (4: its content changed).
 */
public interface PageActionListener
{
	void onPageAction(int action);
}
