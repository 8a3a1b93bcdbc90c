package unnamed;

import android.content.Context;

/**
 * Looks resources up by name.
 */
final class ResourceHelper
{
	static int getDrawableId(Context context, String name)
	{
		// Returns 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
