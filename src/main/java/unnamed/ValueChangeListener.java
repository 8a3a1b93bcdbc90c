package unnamed;

/**
 * Told the value a stepper (MyRange) now holds.
 */
public interface ValueChangeListener
{
	/**
	 * Gets the stepper's value after the change.
	 */
	void onValueChanged(int value);
}
