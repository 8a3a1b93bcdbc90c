/*
 * Binds a shopping cart list in which each OrderCartItem is shown either as a shop row or as an
 * item row. A row whose groupKey is set shows the shop name, a price and an editable note. Other
 * rows show the item's title, count, subtitle and status, plus a coupon and option area for
 * grouped items. Group data comes from the WeShopOrderCartView passed in, looked up by the item's
 * groupIndex in its itemGroups, couponGroups and sellerComments. Rows are recycled through view
 * holders stored as view tags. Binding a grouped item can call back into the cart view to fill
 * option rows and set its selected position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * Rows come from cartList itself, not a copy, so later changes to that list show up on the
	 * next redraw. selectedPosition starts at -1, which means no note field should take focus.
	 */
	public OrderCartAdapter(WeShopOrderCartView cartView, ArrayList cartList,
			BaseActivity baseActivity) {
		this.items = new ArrayList();
		this.selectedPosition = -1;
		this.view = cartView;
		this.activity = baseActivity;
		this.items = cartList;
		this.inflater = LayoutInflater.from(this.activity);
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
		// Row ids are positions, so an id belongs to whatever item sits at that index, not to a
		// particular item.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Object holder;
		if (convertView == null) {
			// rows with a group key use the simple layout, the others the full item layout
			if (((OrderCartItem) this.items.get(position)).groupKey != null
					&& !this
							.equals(((OrderCartItem) this.items.get(position)).groupKey)) {
				holder = new OrderCartItemViewHolder(this.view);
				// Inflating with a null parent means the root layout parameters from the XML are
				// not applied to the row.
				convertView = this.inflater.inflate(R.layout.order_cart_shop, null);
				((OrderCartItemViewHolder) holder).nameText = (TextView) convertView
						.findViewById(R.id.order_cart_name);
				((OrderCartItemViewHolder) holder).priceText = (TextView) convertView
						.findViewById(R.id.order_cart_price);
				((OrderCartItemViewHolder) holder).quantityInput = (EditText) convertView
						.findViewById(R.id.order_cart_note);
			} else {
				holder = new OrderCartItemViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_item, null);
				((OrderCartItemViewHolder) holder).typeText = (TextView) convertView
						.findViewById(R.id.order_cart_title);
				((OrderCartItemViewHolder) holder).detailText = (TextView) convertView
						.findViewById(R.id.order_count);
				((OrderCartItemViewHolder) holder).sumText = (TextView) convertView
						.findViewById(R.id.item_subtitle);
				((OrderCartItemViewHolder) holder).subText = (TextView) convertView
						.findViewById(R.id.order_cart_status);
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				((OrderCartItemViewHolder) holder).badgeText = (TextView) convertView
						.findViewById(R.id.order_cart_tag);
				((OrderCartItemViewHolder) holder).hintText = (TextView) convertView
						.findViewById(R.id.order_cart_hint);
				((OrderCartItemViewHolder) holder).actionLayout = (LinearLayout) convertView
						.findViewById(R.id.order_cart_actions);
				((OrderCartItemViewHolder) holder).rowLayout = (RelativeLayout) convertView
						.findViewById(R.id.order_cart_coupon_row);
				((OrderCartItemViewHolder) holder).boxLayout = (RelativeLayout) convertView
						.findViewById(R.id.order_cart_box);
				((OrderCartItemViewHolder) holder).statusText = (TextView) convertView
						.findViewById(R.id.status_text);
				((OrderCartItemViewHolder) holder).labelText = (TextView) convertView
						.findViewById(R.id.order_cart_coupon_label);
			}

			// Keeping the holder as the tag lets a recycled row skip the findViewById lookups on
			// its next bind.
			convertView.setTag(holder);
		} else {
			// A recycled row may come from either layout. Each layout fills only its own holder
			// fields, so a null nameText or typeText shows which layout the row holds.
			holder = (OrderCartItemViewHolder) convertView.getTag();
			// a recycled row of the other kind is inflated anew
			if (((OrderCartItem) this.items.get(position)).groupKey != null
					&& ((OrderCartItemViewHolder) holder).nameText == null) {
				holder = new OrderCartItemViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_shop, null);
				((OrderCartItemViewHolder) holder).nameText = (TextView) convertView
						.findViewById(R.id.order_cart_name);
				((OrderCartItemViewHolder) holder).priceText = (TextView) convertView
						.findViewById(R.id.order_cart_price);
				((OrderCartItemViewHolder) holder).quantityInput = (EditText) convertView
						.findViewById(R.id.order_cart_note);
				// The new holder replaces the old tag, so the next reuse of this row sees the
				// fields of the layout it now has.
				convertView.setTag(holder);
			} else if (((OrderCartItem) this.items.get(position)).groupKey == null
					&& ((OrderCartItemViewHolder) holder).typeText == null) {
				holder = new OrderCartItemViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_item, null);
				((OrderCartItemViewHolder) holder).typeText = (TextView) convertView
						.findViewById(R.id.order_cart_title);
				((OrderCartItemViewHolder) holder).detailText = (TextView) convertView
						.findViewById(R.id.order_count);
				((OrderCartItemViewHolder) holder).sumText = (TextView) convertView
						.findViewById(R.id.item_subtitle);
				((OrderCartItemViewHolder) holder).subText = (TextView) convertView
						.findViewById(R.id.order_cart_status);
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				((OrderCartItemViewHolder) holder).badgeText = (TextView) convertView
						.findViewById(R.id.order_cart_tag);
				((OrderCartItemViewHolder) holder).hintText = (TextView) convertView
						.findViewById(R.id.order_cart_hint);
				((OrderCartItemViewHolder) holder).actionLayout = (LinearLayout) convertView
						.findViewById(R.id.order_cart_actions);
				((OrderCartItemViewHolder) holder).rowLayout = (RelativeLayout) convertView
						.findViewById(R.id.order_cart_coupon_row);
				((OrderCartItemViewHolder) holder).boxLayout = (RelativeLayout) convertView
						.findViewById(R.id.order_cart_box);
				((OrderCartItemViewHolder) holder).statusText = (TextView) convertView
						.findViewById(R.id.status_text);
				((OrderCartItemViewHolder) holder).labelText = (TextView) convertView
						.findViewById(R.id.order_cart_coupon_label);
				convertView.setTag(holder);
			}
		}

		// This binding runs for new and recycled rows alike, so every text and visibility that
		// depends on the item must be set here, not only at inflation.
		OrderCartItem item = (OrderCartItem) this.items.get(position);
		// Shop row: the name is the group key, and the price is the currency symbol followed by
		// the price at two decimals. For example, a price of 8.5 shows as the symbol followed by
		// 8.50.
		if (((OrderCartItem) this.items.get(position)).groupKey != null
				&& !this
						.equals(((OrderCartItem) this.items.get(position)).groupKey)) {
			((OrderCartItemViewHolder) holder).nameText.setText(item.groupKey);
			((OrderCartItemViewHolder) holder).priceText
					.setText(WeShopOrderCartView.getCurrencySymbol(this.view)
							+ String.format(
                            "%.2f",
                            Double.valueOf(item.price)));
			((OrderCartItemViewHolder) holder).quantityInput
					.setOnTouchListener(new OrderCartTouchListener(this, position));
			// A recycled note row drops the watcher of the shop it showed before and shows this
			// shop's note, so typing here changes this shop's note alone.
			((OrderCartItemViewHolder) holder).quantityInput
					.removeTextChangedListener(((OrderCartItemViewHolder) holder).noteWatcher);
			((OrderCartItemViewHolder) holder).quantityInput
					.setText(((OrderCartOptions) this.view.sellerComments.get(item.groupIndex)).comment);
			((OrderCartItemViewHolder) holder).noteWatcher = new OrderCartTextWatcher(this, item);
			((OrderCartItemViewHolder) holder).quantityInput
					.addTextChangedListener(((OrderCartItemViewHolder) holder).noteWatcher);
			((OrderCartItemViewHolder) holder).quantityInput.clearFocus();
			// Focus is cleared on every bind and given back only to the row at selectedPosition,
			// so at most one reused note field ends up focused. The value -1 means no row gets
			// focus.
			if (this.selectedPosition != -1
					&& this.selectedPosition == position) {
				((OrderCartItemViewHolder) holder).quantityInput.requestFocus();
			}
		} else {

			((OrderCartItemViewHolder) holder).typeText.setText(item.title);
			((OrderCartItemViewHolder) holder).detailText.setText(item.countText
					+ this.activity.getResources().getString(R.string.order_cart_count_suffix)
					+ "  ");
			((OrderCartItemViewHolder) holder).sumText.setText(item.subtitle);
			((OrderCartItemViewHolder) holder).subText.setText(item.statusInfo
					.getLabel());
			int index;
			// Grouped item: the box label is the label of the first entry in its itemGroups group,
			// so that group must not be empty. The actions start visible here and a selected
			// coupon below may hide them. Ungrouped items hide the action, box and coupon views.
			if (item.grouped) {
				((OrderCartItemViewHolder) holder).boxLayout.setVisibility(View.VISIBLE);
				((OrderCartItemViewHolder) holder).labelText
						.setText(((OrderCartItemInfo) ((ArrayList) this.view.itemGroups
								.get(Integer.valueOf(item.groupIndex))).get(0)).label);
				((OrderCartItemViewHolder) holder).actionLayout
						.setVisibility(View.VISIBLE);
				// handled records whether a selected coupon was found. It decides whether the
				// fallback below sets the status text.
				boolean handled = false;
				if (((ArrayList) this.view.couponGroups
						.get(item.groupIndex)).size() > 0) {
					((OrderCartItemViewHolder) holder).rowLayout
							.setVisibility(View.VISIBLE);

					// The loop does not stop at the first selected coupon, so when several are
					// selected the last one's text and selected position are what remain.
					for (index = 0; index < ((ArrayList) this.view.couponGroups
							.get(item.groupIndex)).size(); ++index) {
						CouponItem coupon = (CouponItem) ((ArrayList) this.view.couponGroups
								.get(item.groupIndex)).get(index);
						if (coupon.selected) {
							CouponItem selectedCoupon = (CouponItem) ((ArrayList) this.view.couponGroups
									.get(item.groupIndex)).get(index);
							// Type 0 asks the user to choose, lists the group's entries in the
							// action layout and resets the selected position to -1. Types 1 and 3
							// hide the actions and show the coupon amount followed by the off or
							// voucher string. For example, a type 1 coupon with amount "10" and
							// index 2 shows "10" with the off string and sets the selected
							// position to 2.
							switch (selectedCoupon.type) {
							case 0:

								((OrderCartItemViewHolder) holder).statusText
										.setText(this.activity
												.getResources()
												.getString(
														R.string.order_cart_choose));
								((OrderCartItemViewHolder) holder).actionLayout
										.setVisibility(View.VISIBLE);
								this.view
										.fillItemRows(

										((List) this.view.itemGroups
												.get(Integer.valueOf(item.groupIndex))),

												((OrderCartItemViewHolder) holder).actionLayout);
								WeShopOrderCartView
										.setSelectedPosition(
												this.view,
												-1);
								handled = true;
								break;
							case 1:
								((OrderCartItemViewHolder) holder).actionLayout
										.setVisibility(View.GONE);
								((OrderCartItemViewHolder) holder).statusText
										.setText(selectedCoupon.amountInfo.amount
												+ this.activity
														.getResources()
														.getString(
																R.string.order_cart_off));
								WeShopOrderCartView.setSelectedPosition(
										this.view, selectedCoupon.index);
								handled = true;
								break;
							case 3:
								((OrderCartItemViewHolder) holder).actionLayout
										.setVisibility(View.GONE);
								((OrderCartItemViewHolder) holder).statusText
										.setText(selectedCoupon.amountInfo.amount
												+ this.activity
														.getResources()
														.getString(
																R.string.order_cart_voucher_off));
								WeShopOrderCartView.setSelectedPosition(
										this.view, selectedCoupon.index);
								handled = true;
							}
							// Any selected coupon marks the row handled, including a type with no
							// case in the switch. Such a type leaves the status text as it was.
							handled = true;
						}
					}
				} else {
					((OrderCartItemViewHolder) holder).rowLayout
							.setVisibility(View.GONE);
				}

				// With no coupons, or none selected, a group of more than one entry asks the user
				// to choose and lists the entries. A group with a single entry shows the no-choice
				// text, and the action layout stays visible from the grouped setup.
				if (!handled) {
					if (((ArrayList) this.view.itemGroups
							.get(item.groupIndex)).size() > 1) {
						((OrderCartItemViewHolder) holder).statusText
								.setText(this.activity.getResources()
										.getString(R.string.order_cart_choose));

						this.view.fillItemRows(

						((List) this.view.itemGroups
								.get(Integer.valueOf(item.groupIndex))),
								((OrderCartItemViewHolder) holder).actionLayout);

					} else {
						((OrderCartItemViewHolder) holder).statusText
								.setText(this.activity.getResources()
										.getString(R.string.order_cart_no_choice));
					}
				}

			} else {
				((OrderCartItemViewHolder) holder).actionLayout
						.setVisibility(View.GONE);
				((OrderCartItemViewHolder) holder).boxLayout
						.setVisibility(View.GONE);
				((OrderCartItemViewHolder) holder).rowLayout
						.setVisibility(View.GONE);
			}

			((OrderCartItemViewHolder) holder).rowLayout
					.setOnClickListener(new OrderCartItemClickListener(this,
							item));
			// The coupon row's click listener, bound just above, opens this item's group details.
			// Badge and tag views are set to GONE or VISIBLE on every bind, because a recycled row
			// keeps the visibility of its previous item. hasBadge controls hintText with
			// badgeText, and hasTag controls the badgeText view with tagText.
			if (item.hasBadge == 0) {
				((OrderCartItemViewHolder) holder).hintText.setVisibility(View.GONE);
			} else {
				((OrderCartItemViewHolder) holder).hintText.setVisibility(View.VISIBLE);
				((OrderCartItemViewHolder) holder).hintText.setText(item.badgeText);
			}

			if (item.hasTag == 0) {
				((OrderCartItemViewHolder) holder).badgeText.setVisibility(View.GONE);
			} else {
				((OrderCartItemViewHolder) holder).badgeText.setVisibility(View.VISIBLE);
				((OrderCartItemViewHolder) holder).badgeText.setText(item.tagText);
			}
		}

		// The returned view may be freshly inflated even when a convertView was passed in,
		// whenever the recycled row had the wrong layout.
		return convertView;
	}

	/**
	 * Each element is an OrderCartItem and is cast on every read.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Position whose note field gets focus on bind, or -1 for none. It is package-private, so
	 * classes in this package can set it.
	 */
	int selectedPosition;
	/**
	 * The cart view that supplies group data. OrderCartItemClickListener reaches it through this
	 * field.
	 */
	final WeShopOrderCartView view;
}
