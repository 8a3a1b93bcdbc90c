/*
 * Binds the shared list of nearby shops to list rows. Each row's views are found once and kept in
 * an AroundShopViewHolder set as the row's tag, so recycled rows skip the lookups. Every bind
 * fills the logo, name, hours, address and discount badge from the shop at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {
	private BaseActivity activity;
	private ArrayList shops;
	private LayoutInflater inflater;
	private WeShopAroundView owner;

	/**
	 * The list is the view's own shop list, not a copy, so loads and clears on it show here only
	 * after notifyDataSetChanged.
	 */
	AroundShopAdapter(WeShopAroundView view, BaseActivity baseActivity, ScrollStateTracker scrollTracker, ArrayList shopList, ListView listView) {
		super(baseActivity, scrollTracker, shopList);
		this.shops = new ArrayList();
		this.owner = view;
		this.activity = baseActivity;
		this.shops = shopList;
		this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return this.shops.size();
	}

	@Override
	public final Object getItem(int position) {
		return (AroundShop) this.shops.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so an id changes whenever the list is cleared or reloaded.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent) {
		AroundShopViewHolder holder;
		// A row is reused only if its tag is this holder type; any other view is replaced by a
		// fresh inflation.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof AroundShopViewHolder) {
			holder = (AroundShopViewHolder) convertView.getTag();
		} else {
			convertView = this.inflater.inflate(R.layout.around_shops_list_item, null);
			holder = new AroundShopViewHolder(this.owner);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.shop_avatar);
			holder.discountBadge = (TextView) convertView.findViewById(R.id.shop_discount);
			holder.nameText = (TextView) convertView.findViewById(R.id.shop_name);
			holder.hoursText = (TextView) convertView.findViewById(R.id.shop_work_hour);
			holder.addressText = (TextView) convertView.findViewById(R.id.shop_address);
			convertView.setTag(holder);
		}

		AroundShop shop = (AroundShop) this.shops.get(position);
		// A null entry returns the row untouched, so a recycled row would still show its previous
		// shop.
		if (shop != null) {
			// Each field is set on every bind, empty ones too (the default picture, no text), so a
			// recycled row keeps nothing of the previous shop.
			if (!shop.logoUrl.equals("")) {
				this.activity.imageLoader.loadImage(this.activity, shop.logoUrl,
						holder.avatar, this.activity.defaultImage, 70, 70, null, 0);
			} else {
				// no picture still on its way may land on this row
				holder.avatar.setTag(R.id.image_url, null);
				holder.avatar.setImageBitmap(this.activity.defaultImage);
			}

			if (!shop.name.equals("")) {
				holder.nameText.setText(shop.name);
			} else {
				holder.nameText.setText("");
			}

			// The hours label always keeps its prefix; an empty value gets the fixed placeholder
			// text.
			if (!shop.businessHours.equals("")) {
				holder.hoursText.setText("\u8425\u4e1a\u65f6\u95f4: " + shop.businessHours);
			} else {
				holder.hoursText.setText("\u8425\u4e1a\u65f6\u95f4: \u6682\u65e0");
			}

			if (!shop.address.equals("")) {
				holder.addressText.setText(shop.address);
			} else {
				holder.addressText.setText("");
			}

			// Only type 1 shows the blue badge; any other value hides it with INVISIBLE, so the
			// row keeps its layout space.
			switch (shop.discountType) {
				case 1:
					holder.discountBadge.setVisibility(View.VISIBLE);
					holder.discountBadge.setText("\u6298");
					holder.discountBadge.setBackgroundColor(this.owner.getResources()
							.getColor(R.color.icon_blue_color));
					break;
				default:
					holder.discountBadge.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
