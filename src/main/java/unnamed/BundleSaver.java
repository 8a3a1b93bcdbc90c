package unnamed;

import android.os.Bundle;

/**
 * What a screen puts into its page's saved state.
 */
public interface BundleSaver
{
	/**
	 * Writes this screen's values into the bundle it is given.
	 */
	void save(Bundle bundle);
}
