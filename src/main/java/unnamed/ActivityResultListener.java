package unnamed;

import android.content.Intent;

/**
 * What a screen does with a result that comes back to its BaseActivity.
 */
public interface ActivityResultListener
{
	/**
	 * ActionDispatcher starts its result screens with request code 60234; implementations can
	 * match on it.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
