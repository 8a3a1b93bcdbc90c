package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows of text from maps, each key shown in its view.
 */
final class TextListAdapter extends SimpleAdapter
{
	TextListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] from, int[] to)
	{
		// Adds nothing to SimpleAdapter: the key from[i] fills the view whose id is to[i].
		super(context, data, layout, from, to);
	}
}
