package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

/**
 * An adapter of action entries: what an entry's click listener needs to open its action.
 */
public abstract class ActionEntryAdapter extends BaseAdapter
{
	/**
	 * Neither field is assigned in this class; subclasses set them.
	 */
	Context context;
	Activity activity;
}
