package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter with two row kinds: item rows (spec set) and shop header rows (spec null).
 */
public final class CartAdapter extends BaseAdapter {
    final WeShopCartView cartView;
    ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;

    public CartAdapter(WeShopCartView view, BaseActivity activity, ArrayList items) {
        cartView = view;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
        // Building an adapter replaces the view's selection map, marking every position
        // unselected, so selections never carry over to a new adapter.
        view.selectionMap = new HashMap();
        for (int i = 0; i < items.size(); i++) {
            view.selectionMap.put(i, false);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup group) {
        CartItemViewHolder holder;
        // A fresh row is inflated as an item layout or a header layout, depending on whether spec
        // is set.
        if (view == null) {
            holder = new CartItemViewHolder(cartView);
            View layout;
            if (((CartItem) items.get(i)).spec != null) {
                layout = inflater.inflate(2130903178, null);
                holder.totalText = (TextView) layout.findViewById(2131362308);
                holder.icon = (ImageView) layout.findViewById(2131362304);
                holder.container = (LinearLayout) layout.findViewById(2131362303);
                holder.priceContainer = (LinearLayout) layout.findViewById(2131362046);
                holder.checkIcon = (ImageView) layout.findViewById(2131362305);
                holder.titleText = (TextView) layout.findViewById(2131362008);
                holder.priceText = (TextView) layout.findViewById(2131362306);
                holder.countText = (TextView) layout.findViewById(2131362133);
                holder.subtitleText = (TextView) layout.findViewById(2131362307);
                holder.countText = (TextView) layout.findViewById(2131362133);
                holder.badgeText = (TextView) layout.findViewById(2131361809);
            } else {
                layout = inflater.inflate(2130903177, null);
                holder.icon = (ImageView) layout.findViewById(2131362301);
                holder.removeText = (TextView) layout.findViewById(2131362302);
            }
            layout.setTag(holder);
            view = layout;
        } else {
            // A recycled view may be of the other row kind. badgeText is set only by item layouts
            // and removeText only by header layouts, so a null one shows a mismatch and the row is
            // inflated anew.
            holder = (CartItemViewHolder) view.getTag();
            if (((CartItem) items.get(i)).spec != null && holder.badgeText == null) {
                holder = new CartItemViewHolder(cartView);
                View layout = inflater.inflate(2130903178, null);
                holder.totalText = (TextView) layout.findViewById(2131362308);
                holder.icon = (ImageView) layout.findViewById(2131362304);
                holder.container = (LinearLayout) layout.findViewById(2131362303);
                holder.priceContainer = (LinearLayout) layout.findViewById(2131362046);
                holder.checkIcon = (ImageView) layout.findViewById(2131362305);
                holder.titleText = (TextView) layout.findViewById(2131362008);
                holder.priceText = (TextView) layout.findViewById(2131362306);
                holder.countText = (TextView) layout.findViewById(2131362133);
                holder.subtitleText = (TextView) layout.findViewById(2131362307);
                holder.countText = (TextView) layout.findViewById(2131362133);
                holder.badgeText = (TextView) layout.findViewById(2131361809);
                layout.setTag(holder);
                view = layout;
            } else if (((CartItem) items.get(i)).spec == null && holder.removeText == null) {
                holder = new CartItemViewHolder(cartView);
                View layout = inflater.inflate(2130903177, null);
                holder.icon = (ImageView) layout.findViewById(2131362301);
                holder.removeText = (TextView) layout.findViewById(2131362302);
                layout.setTag(holder);
                view = layout;
            }
        }
        CartItem cartItem = (CartItem) items.get(i);
        if (((CartItem) items.get(i)).spec != null) {
            if (cartItem.checked) {
                holder.icon.setImageDrawable(activity.getResources().getDrawable(2130837685));
            } else {
                holder.icon.setImageDrawable(activity.getResources().getDrawable(2130837742));
            }
            // The view named totalText shows the quantity; the other holder names also differ from
            // what they display here.
            holder.totalText.setText("" + cartItem.quantity);
            holder.titleText.setText(cartItem.title);
            if (cartItem.subtitle != null && !"".equals(cartItem.subtitle)) {
                holder.priceText.setText(cartItem.subtitle);
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                // priceText is hidden when the subtitle is empty; a recycled row shows it again
                // for an item that has one.
                holder.priceText.setVisibility(View.GONE);
            }
            holder.countText.setText(cartItem.spec.getLabel());
            // The image is requested at 96dp, scaled to pixels for this device, for both the URL
            // and the decode size.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, cartItem.imagePath, DeviceUtil.dpToPx(activity, 96.0f), DeviceUtil.dpToPx(activity, 96.0f)), holder.checkIcon, activity.defaultImage, DeviceUtil.dpToPx(activity, 96.0f), DeviceUtil.dpToPx(activity, 96.0f), null, 0);
            holder.subtitleText.setVisibility(View.GONE);
            holder.totalText.setOnTouchListener(new ItemTouchListener(this, i));
            holder.totalText.setOnClickListener(new QuantityClickListener(this));
            // Only the row at the remembered position takes focus, so a quantity field keeps its
            // focus after the list refreshes.
            holder.totalText.clearFocus();
            if (WeShopCartView.getFocusedPosition(cartView) != -1 && WeShopCartView.getFocusedPosition(cartView) == i) {
                holder.totalText.requestFocus();
            }
            holder.container.setOnClickListener(new ItemSelectListener(this, cartItem, i));
            holder.badgeText.setOnClickListener(new CartItemActionListener(this, cartItem, i));
            holder.priceContainer.setOnClickListener(new ItemDetailListener(this, cartItem));
        } else {
            if (cartItem.checked) {
                holder.icon.setImageDrawable(activity.getResources().getDrawable(2130837685));
            } else {
                holder.icon.setImageDrawable(activity.getResources().getDrawable(2130837742));
            }
            holder.removeText.setText(cartItem.shopName);
            // On header rows the icon click goes to the group listener with the header's position.
            holder.icon.setOnClickListener(new GroupSelectListener(this, i));
        }
        return view;
    }
}
