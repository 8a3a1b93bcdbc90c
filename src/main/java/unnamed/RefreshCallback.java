package unnamed;

/**
 * Reloads the hosted view's content.
 */
public interface RefreshCallback
{
	/**
	 * Called when the hosted view should load its content again.
	 */
	void onRefresh();
}
