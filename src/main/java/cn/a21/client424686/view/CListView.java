/*
 * Lists the favourite result's items by title in a plain one-line row, and a tap on a row
 * dispatches the action of the item at the same position.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.a21.client424686.BaseActivity;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.FavoriteListResult;
import unnamed.ShopItem;

/**
 * The user's favourites (FavoriteListTask opens it): one row per favourite; a tap dispatches its
 * action.
 */
public class CListView extends ListView
{
	public CListView(Context context)
	{
		super(context);
	}

	public void setup(final BaseActivity activity, ActionItem actionItem, final FavoriteListResult result)
	{
		ArrayList<String> titles = new ArrayList<String>();
		// Each item is cast to ShopItem, and the titles keep the items' order, which the click
		// handler relies on to map a row back to its item.
		for (Object item : result.items)
			titles.add(((ShopItem) item).title);
		setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ActionDispatcher.dispatch(activity, ((ShopItem) result.items.get(position)).action, null);
			}
		});
	}
}
