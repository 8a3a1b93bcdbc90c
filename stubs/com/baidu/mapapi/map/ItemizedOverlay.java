/*
 * STAND-IN for the Baidu map SDK's (v2) marker overlay: it keeps the items added to it.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView)
	{
	}

	public void addItem(Item item)
	{
		items.add(item);
	}

	public Item getItem(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}
}
