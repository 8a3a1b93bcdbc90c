/*
 * Feeds the cart list from one flat list that mixes two row kinds. A CartItem with a spec is a
 * product row. One without a spec is a shop header row that CartListUpdater inserts before each
 * group's items. getView inflates or reuses the matching layout, fills it, and attaches listeners.
 * Each listener gets this adapter and the row position or item, so clicks and touches reach back
 * to the shared cart view state.
 */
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

public final class CartAdapter extends BaseAdapter {
    /**
     * Shared with the row listeners, which read and write focus and selection state on this cart
     * view.
     */
    final WeShopCartView cartView;
    /**
     * Positions in this list are the adapter positions; the listeners index it with the position
     * they were created with.
     */
    ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;

    public CartAdapter(WeShopCartView view, BaseActivity activity, ArrayList items) {
        cartView = view;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
        // Each new adapter replaces the view's selection map and marks every row position
        // unselected. For example, a five-row list gets keys 0 to 4, all false.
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
        // With no recycled view, the row kind decides the layout. Product rows need the full set
        // of holder fields, and header rows need only the check icon and shop name.
        if (view == null) {
            holder = new CartItemViewHolder(cartView);
            View layout;
            if (((CartItem) items.get(i)).spec != null) {
                layout = inflater.inflate(R.layout.cart_item, null);
                holder.quantityText = (TextView) layout.findViewById(R.id.cart_item_quantity);
                holder.checkIcon = (ImageView) layout.findViewById(R.id.cart_item_check);
                holder.selectLayout = (LinearLayout) layout.findViewById(R.id.cart_item_select);
                holder.detailLayout = (LinearLayout) layout.findViewById(R.id.cart_item_detail);
                holder.image = (ImageView) layout.findViewById(R.id.item_image);
                holder.titleText = (TextView) layout.findViewById(R.id.cart_item_title);
                holder.subtitleText = (TextView) layout.findViewById(R.id.item_subtitle);
                holder.specText = (TextView) layout.findViewById(R.id.item_amount);
                holder.hiddenText = (TextView) layout.findViewById(R.id.cart_item_hidden);
                holder.specText = (TextView) layout.findViewById(R.id.item_amount);
                holder.actionText = (TextView) layout.findViewById(R.id.cart_item_action);
            } else {
                layout = inflater.inflate(R.layout.cart_header, null);
                holder.checkIcon = (ImageView) layout.findViewById(R.id.cart_header_check);
                holder.shopNameText = (TextView) layout.findViewById(R.id.cart_header_shop);
            }
            layout.setTag(holder);
            view = layout;
        } else {
            // A recycled view may be of the other row kind. actionText is set only by item layouts
            // and shopNameText only by header layouts, so a null one shows a mismatch and the row is
            // inflated anew.
            holder = (CartItemViewHolder) view.getTag();
            // A recycled view is kept as is when its holder already matches the row kind.
            if (((CartItem) items.get(i)).spec != null && holder.actionText == null) {
                holder = new CartItemViewHolder(cartView);
                View layout = inflater.inflate(R.layout.cart_item, null);
                holder.quantityText = (TextView) layout.findViewById(R.id.cart_item_quantity);
                holder.checkIcon = (ImageView) layout.findViewById(R.id.cart_item_check);
                holder.selectLayout = (LinearLayout) layout.findViewById(R.id.cart_item_select);
                holder.detailLayout = (LinearLayout) layout.findViewById(R.id.cart_item_detail);
                holder.image = (ImageView) layout.findViewById(R.id.item_image);
                holder.titleText = (TextView) layout.findViewById(R.id.cart_item_title);
                holder.subtitleText = (TextView) layout.findViewById(R.id.item_subtitle);
                holder.specText = (TextView) layout.findViewById(R.id.item_amount);
                holder.hiddenText = (TextView) layout.findViewById(R.id.cart_item_hidden);
                holder.specText = (TextView) layout.findViewById(R.id.item_amount);
                holder.actionText = (TextView) layout.findViewById(R.id.cart_item_action);
                layout.setTag(holder);
                view = layout;
            } else if (((CartItem) items.get(i)).spec == null && holder.shopNameText == null) {
                holder = new CartItemViewHolder(cartView);
                View layout = inflater.inflate(R.layout.cart_header, null);
                holder.checkIcon = (ImageView) layout.findViewById(R.id.cart_header_check);
                holder.shopNameText = (TextView) layout.findViewById(R.id.cart_header_shop);
                layout.setTag(holder);
                view = layout;
            }
        }
        // By this point holder always belongs to a layout of the right kind, so the fields used
        // below are the ones that layout filled in.
        CartItem cartItem = (CartItem) items.get(i);
        if (((CartItem) items.get(i)).spec != null) {
            // The check icon is set on every bind, in both branches, because a recycled row keeps
            // the drawable from its last item.
            if (cartItem.checked) {
                holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_checked));
            } else {
                holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_unchecked));
            }
            // The quantity is shown as its decimal text, for example 3 becomes "3".
            holder.quantityText.setText("" + cartItem.quantity);
            holder.titleText.setText(cartItem.title);
            if (cartItem.subtitle != null && !"".equals(cartItem.subtitle)) {
                holder.subtitleText.setText(cartItem.subtitle);
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                // subtitleText is hidden when the subtitle is empty; a recycled row shows it again
                // for an item that has one.
                holder.subtitleText.setVisibility(View.GONE);
            }
            holder.specText.setText(cartItem.spec.getLabel());
            // The image URL asks the server for a 96 dp square converted to pixels. The same size
            // is passed to the loader for decoding and display.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, cartItem.imagePath, DeviceUtil.dpToPx(activity, 96.0f), DeviceUtil.dpToPx(activity, 96.0f)), holder.image, activity.defaultImage, DeviceUtil.dpToPx(activity, 96.0f), DeviceUtil.dpToPx(activity, 96.0f), null, 0);
            // The hidden text is reset to GONE on every bind, so a recycled row never shows it.
            holder.hiddenText.setVisibility(View.GONE);
            // Listeners are created fresh on each bind so that they capture the current position
            // rather than the one the recycled view last showed.
            holder.quantityText.setOnTouchListener(new ItemTouchListener(this, i));
            holder.quantityText.setOnClickListener(new QuantityClickListener(this));
            // Focus is cleared and then restored only on the row the cart view recorded as
            // focused, where -1 means none. This keeps the edited quantity field focused when rows
            // are rebound.
            holder.quantityText.clearFocus();
            if (WeShopCartView.getFocusedPosition(cartView) != -1 && WeShopCartView.getFocusedPosition(cartView) == i) {
                holder.quantityText.requestFocus();
            }
            // Product rows get three click targets: the select area, the action text and the
            // detail area. Each gets this item and, where the listener needs it, its position.
            holder.selectLayout.setOnClickListener(new ItemSelectListener(this, cartItem, i));
            holder.actionText.setOnClickListener(new CartItemActionListener(this, cartItem, i));
            holder.detailLayout.setOnClickListener(new ItemDetailListener(this, cartItem));
        } else {
            if (cartItem.checked) {
                holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_checked));
            } else {
                holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_unchecked));
            }
            holder.shopNameText.setText(cartItem.shopName);
            // On a header row only the check icon is clickable. It receives the header position,
            // which the group listener can use to find the group's rows.
            holder.checkIcon.setOnClickListener(new GroupSelectListener(this, i));
        }
        return view;
    }
}
