/*
 * Base for list adapters that keep the activity, a scroll tracker and the row list; getView only
 * forwards to getItemView, so each subclass builds its own rows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.a21.client424686.BaseActivity;

import java.util.List;

/**
 * Base of the paged list adapters: each row comes from getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter
{
	private final BaseActivity activity;
	private final ScrollStateTracker scrollTracker;
	/**
	 * The list is kept as given, not copied, so changes the caller makes to it show in the
	 * adapter.
	 */
	private final List items;

	public BaseListAdapter(BaseActivity activity, ScrollStateTracker scrollTracker, List items)
	{
		this.activity = activity;
		this.scrollTracker = scrollTracker;
		this.items = items;
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}
}
