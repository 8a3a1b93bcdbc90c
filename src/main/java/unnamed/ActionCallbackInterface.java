package unnamed;

/**
 * Runs the hosted view's page action.
 */
public interface ActionCallbackInterface
{
	/**
	 * No arguments are passed; implementations hold whatever the action needs.
	 */
	void onAction();
}
