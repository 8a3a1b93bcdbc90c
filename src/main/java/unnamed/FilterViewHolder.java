/*
 * Holds the label of one city filter row, kept as its tag; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.a21.client424686.view.WeShopAroundView;

public final class FilterViewHolder {
	TextView label;
	public FilterViewHolder(WeShopAroundView view) {}
}
