/*
 * Turns a list of ElementEntry rows into picture-and-title rows built in code. getView reuses a
 * recycled row's two children and loads the entry's first picture through the activity's image
 * loader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.CListFullView;

import java.util.ArrayList;

/**
 * Picture rows (picture and title) of a served list; a tap dispatches the row's action.
 */
public final class ElementAdapter extends BaseAdapter
{
	private final Context context;
	public ArrayList items;

	public ElementAdapter(CListFullView view, Context context, String title, ArrayList items)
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
		// A recycled row already holds the picture at child 0 and the title at child 1, so only a
		// null convertView builds a new row.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null)
		{
			row = new LinearLayout(context);
			row.setPadding(16, 16, 16, 16);
			// 64 dp becomes pixels, e.g. 64 * 2.0 density + 0.5 = 128.5, cut to 128.
			int size = DeviceUtil.dpToPx(context, 64);
			row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
			row.addView(new TextView(context));
		}
		final ShopItem item = ((ElementEntry) items.get(position)).item;
		BaseActivity activity = (BaseActivity) context;
		int size = DeviceUtil.dpToPx(context, 64);
		// Only a non-empty first picture address is loaded, requested 64 dp square.
		if (!((String) item.images.get(0)).equals(""))
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) item.images.get(0), size, size), (ImageView) row.getChildAt(0), activity.defaultImage, size, size, null, 0);
		((TextView) row.getChildAt(1)).setText(item.title);
		// The listener is set on every call, so a recycled row dispatches the action of the entry
		// it now shows.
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
