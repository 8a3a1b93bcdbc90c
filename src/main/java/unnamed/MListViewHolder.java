/*
 * Holds a list row's child views so MListAdapter looks them up only once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.view.MListView;

public final class MListViewHolder {
	ImageView icon;
	ImageView thumbnail;
	TextView status;
	TextView extra;
	TextView subtitle;
	TextView summary;
	TextView title;
	
	MListViewHolder(MListView listView) {}
}
