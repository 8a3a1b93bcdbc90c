/*
 * List adapter for the order list, where each row shows one order group. A row shows the shop, the
 * first item's image and title, the status, the total price, the item count and up to two action
 * buttons. Views are found once per inflated row and cached in a holder stored as the row's tag,
 * so recycled rows only rebind data. Button and row clicks go to listener objects built on each
 * bind from this adapter and the row's group.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter
{
    final WeShopMyOrderView orderView;
    /**
     * Replaced by the updater when more pages load; getCount and getItem read this field directly.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    BaseActivity activity;

    public OrderListAdapter(WeShopMyOrderView myOrderView, BaseActivity hostActivity, ScrollStateTracker commentData, ArrayList orderList)
    {
        super(hostActivity, commentData, orderList);
        orderView = myOrderView;
        activity = hostActivity;
        inflater = ((LayoutInflater)hostActivity.getSystemService("layout_inflater"));
        // Stored here as well as passed to the base class; this class's own methods read only this
        // field.
        items = orderList;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are list positions, not order ids.
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
        OrderGroup rowGroup = (OrderGroup)items.get(position);
        // Rows without a group, without a positive id or without items are not bound, and
        // convertView is returned as it was passed, which may be null.
        if ((rowGroup != null) && (rowGroup.id > 0) && (rowGroup.items != null) && (rowGroup.items.size() > 0))
        {
            OrderItemViewHolder rowHolder;
            // A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
            // inflated and its views are cached.
            if ((convertView != null) && (convertView.getTag() != null))
                rowHolder = (OrderItemViewHolder)convertView.getTag();
            else
            {
                rowHolder = new OrderItemViewHolder(orderView);
                convertView = inflater.inflate(R.layout.ws_order_item, null);
                rowHolder.titleText = ((TextView)convertView.findViewById(R.id.order_shop));
                rowHolder.thumbnail = ((ImageView)convertView.findViewById(R.id.item_image));
                rowHolder.statusText = ((TextView)convertView.findViewById(R.id.order_status));
                rowHolder.subtitleText = ((TextView)convertView.findViewById(R.id.order_title));
                rowHolder.priceText = ((TextView)convertView.findViewById(R.id.item_amount));
                rowHolder.countText = ((TextView)convertView.findViewById(R.id.order_count));
                rowHolder.firstButton = ((TextView)convertView.findViewById(R.id.order_first));
                rowHolder.secondButton = ((TextView)convertView.findViewById(R.id.order_second));
                convertView.setTag(rowHolder);
            }
            rowHolder.titleText.setText(rowGroup.shopName);
            // Only the first item's image is shown, and size arguments of 0 go both to the URL
            // builder and to the loader.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((OrderItem)rowGroup.items.get(0)).imageUrl, 0, 0), rowHolder.thumbnail, activity.defaultImage, 0, 0, null, 0);
            rowHolder.statusText.setText(rowGroup.statusText);
            rowHolder.subtitleText.setText(((OrderItem)rowGroup.items.get(0)).title);
            rowHolder.priceText.setText(rowGroup.totalPrice.format());
            // The "#" in the count string is replaced by the item count; for example, three items
            // put "3" in its place.
            rowHolder.countText.setText(activity.getString(R.string.order_count).replace("#", String.valueOf(rowGroup.items.size())));
            if ((rowGroup.actions != null) && (rowGroup.actions.size() > 0))
            {
                // The visibility is set every time because recycled rows keep the last state.
                rowHolder.firstButton.setVisibility(View.VISIBLE);
                rowHolder.firstButton.setText(((ActionItem)rowGroup.actions.get(0)).title);
                rowHolder.firstButton.setOnClickListener(new OrderFirstActionClickListener(this, rowGroup));
            }
            else
            {
                rowHolder.firstButton.setVisibility(View.GONE);
            }
            // The second button needs at least two actions, so a group with only one action shows
            // just the first button.
            if ((rowGroup.actions != null) && (rowGroup.actions.size() >= 2))
            {
                rowHolder.secondButton.setVisibility(View.VISIBLE);
                rowHolder.secondButton.setText(((ActionItem)rowGroup.actions.get(1)).title);
                rowHolder.secondButton.setOnClickListener(new OrderSecondActionClickListener(this, rowGroup));
            }
            else
            {
                rowHolder.secondButton.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind, so a recycled row never acts on the group it
            // showed before.
            convertView.setOnClickListener(new OrderClickListener(this, rowGroup));
        }
        return convertView;
    }
}
