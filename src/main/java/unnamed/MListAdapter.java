/*
 * List adapter that draws ShopItem rows for MListView and reuses row views through a holder kept
 * in each row's tag. A row shows only the icon, title and summary, each hidden when empty, and a
 * click on the row dispatches the item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseListAdapter {
	
	final MListView listView;
	
	private BaseActivity activity;
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so that the refresh task can swap in a new list before it notifies the
	 * adapter.
	 */
	List items;

	public MListAdapter(MListView listView,BaseActivity activity, ScrollStateTracker scrollTracker,List items) {
		super(activity, scrollTracker, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id follows the row position, not the item.
		return position;
	}

	@Override
	protected final View getItemView(int i, View convertView, ViewGroup parent) {
		ShopItem item = (ShopItem)items.get(i);
		final MListViewHolder holder ;
		// Inflation and view lookups happen only for new rows; recycled rows bring their holder
		// along in the tag.
		if (convertView == null) {
			holder = new MListViewHolder(listView);
			convertView = this.inflater.inflate(R.layout.listitem, null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.listitem_icon));
			holder.title = ((TextView)convertView.findViewById(R.id.listitem_title));
			holder.subtitle = ((TextView)convertView.findViewById(R.id.listitem_subtitle));
			holder.summary = ((TextView)convertView.findViewById(R.id.listitem_summary));
			holder.extra = ((TextView)convertView.findViewById(R.id.listitem_extra));
			holder.thumbnail = ((ImageView)convertView.findViewById(R.id.listitem_thumbnail));
			holder.status = ((TextView)convertView.findViewById(R.id.listitem_status));
			convertView.setTag(holder);
		}else{
			holder = (MListViewHolder)convertView.getTag();
		}
		// Expects at least one image entry; an empty first entry hides the icon. Otherwise the
		// icon is requested as a square 95dp image, converted to pixels for this device.
		if (!((String)item.images.get(0)).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			int len = DeviceUtil.dpToPx(activity, 95.0F);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String)item.images.get(0),len,len),holder.icon,activity.defaultImage,len,len,null,0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		// The title is HTML and is shown as styled text; it must not be null.
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}
		
		// A missing summary hides its view instead of leaving stale text from a recycled row.
		if (item.summary != null) {
			holder.summary.setVisibility(View.VISIBLE);
			holder.summary.setText(item.summary.getText());
		} else {
			holder.summary.setVisibility(View.GONE);
		}
		
		
		// These views stay hidden on every bind, so recycled rows never show leftovers in them.
		holder.subtitle.setVisibility(View.GONE);
		holder.extra.setVisibility(View.GONE);
		holder.thumbnail.setVisibility(View.GONE);
		holder.status.setVisibility(View.GONE);
		
		// A fresh listener on each bind ties the click to the item now shown in this row.
		convertView.setOnClickListener(new MListItemClickListener(this,item));
		return convertView;
	}
}
