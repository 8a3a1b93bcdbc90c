/*
 * Feeds a list view with plain text rows made from a list whose elements must be ListEntry
 * objects; each tap sends the row's ShopItem action to ActionDispatcher with the adapter's
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.view.CListFullView;

import java.util.ArrayList;

/**
 * Text rows of a served list; a tap dispatches the row's action.
 */
public final class ListEntryAdapter extends BaseAdapter
{
	private final Context context;
	public ArrayList items;

	public ListEntryAdapter(CListFullView view, Context context, String title, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view that is not a TextView is dropped and a new TextView is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, 24, 24, 24);
		final ShopItem item = ((ListEntry) items.get(position)).item;
		// With no summary the row shows the title alone; otherwise the summary text goes on a
		// second line.
		row.setText(item.summary == null ? item.title : item.title + "\n" + item.summary.getText());
		row.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ActionDispatcher.dispatch(context, item.action, null);
			}
		});
		return row;
	}
}
