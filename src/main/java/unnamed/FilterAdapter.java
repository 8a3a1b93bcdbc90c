/*
 * Lists the city filters as rows of one label each. It reads the list it was given, so callers
 * must call notifyDataSetChanged after changing it. Each row's label is found once and kept in a
 * FilterViewHolder set as the row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAroundView;

import java.util.ArrayList;

public final class FilterAdapter extends BaseAdapter {
	private ArrayList filters;
	private LayoutInflater inflater;
	private WeShopAroundView owner;

	/**
	 * The first list assigned is replaced at once, and the given list is kept, not copied.
	 */
	public FilterAdapter(WeShopAroundView view, BaseActivity activity, ArrayList filterList) {
		this.filters = new ArrayList();
		this.owner = view;
		this.filters = filterList;
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return this.filters.size();
	}

	@Override
	public final Object getItem(int position) {
		// Every element must be a CityItem, or this cast throws.
		return (CityItem) this.filters.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder;
		// Only a row tagged with this holder type is reused; anything else is inflated anew.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof FilterViewHolder) {
			holder = (FilterViewHolder) convertView.getTag();
		} else {
			convertView = this.inflater.inflate(R.layout.around_filter_list_item,
					null);
			holder = new FilterViewHolder(this.owner);
			holder.label = (TextView) convertView.findViewById(R.id.filter_text);
			convertView.setTag(holder);
		}

		CityItem filter = (CityItem) this.filters.get(position);
		// A null entry leaves the row as is, so a recycled row keeps the previous city's name.
		if (filter != null) {
			holder.label.setText(filter.name);
		}

		return convertView;
	}
}
