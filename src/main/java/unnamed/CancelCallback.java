package unnamed;

/** Told when a loading dialog is cancelled. */
public interface CancelCallback
{
	/**
	 * Called when the loading dialog is cancelled; it takes no arguments.
	 */
	void onCancel();
}
