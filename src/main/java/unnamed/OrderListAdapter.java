package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * Shows one row per order group: shop, first item, status, total and up to two action buttons.
 */
public final class OrderListAdapter extends BaseShopAdapter
{
    final WeShopMyOrderView orderView;
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    BaseActivity activity;

    public OrderListAdapter(WeShopMyOrderView paramWeShopMyOrderView, BaseActivity paramBaseActivity, CommentAdapterData paramCommentAdapterData, ArrayList paramArrayList)
    {
        super(paramBaseActivity, paramCommentAdapterData, paramArrayList);
        orderView = paramWeShopMyOrderView;
        activity = paramBaseActivity;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE.
        inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
        // Keeps the caller's list itself, so items added to it later show up after
        // notifyDataSetChanged.
        items = paramArrayList;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // The position serves as the id, so ids are not stable across list changes.
        return paramInt;
    }

    @Override
    public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        OrderGroup localOrderGroup = (OrderGroup)items.get(paramInt);
        // Groups that are null, have no positive id or have no items are not bound, and the given
        // convert view is returned as it is, possibly null.
        if ((localOrderGroup != null) && (localOrderGroup.id > 0) && (localOrderGroup.items != null) && (localOrderGroup.items.size() > 0))
        {
            OrderItemViewHolder localOrderItemViewHolder;
            // Only recycled views tagged with a holder are reused; any other view is inflated
            // anew.
            if ((paramView != null) && (paramView.getTag() != null))
                localOrderItemViewHolder = (OrderItemViewHolder)paramView.getTag();
            else
            {
                localOrderItemViewHolder = new OrderItemViewHolder(orderView);
                paramView = inflater.inflate(2130903200, null);
                localOrderItemViewHolder.titleText = ((TextView)paramView.findViewById(2131362455));
                localOrderItemViewHolder.thumbnail = ((ImageView)paramView.findViewById(2131362305));
                localOrderItemViewHolder.statusText = ((TextView)paramView.findViewById(2131362457));
                localOrderItemViewHolder.subtitleText = ((TextView)paramView.findViewById(2131362458));
                localOrderItemViewHolder.priceText = ((TextView)paramView.findViewById(2131362133));
                localOrderItemViewHolder.countText = ((TextView)paramView.findViewById(2131362459));
                localOrderItemViewHolder.firstButton = ((TextView)paramView.findViewById(2131362460));
                localOrderItemViewHolder.secondButton = ((TextView)paramView.findViewById(2131362461));
                paramView.setTag(localOrderItemViewHolder);
            }
            localOrderItemViewHolder.titleText.setText(localOrderGroup.shopName);
            // The thumbnail and subtitle always come from the first item of the group.
            String str1 = ((OrderItem)localOrderGroup.items.get(0)).imageUrl;

            String str2 = ApiClient.buildImageUrl(activity, str1, 0, 0);
            activity.imageLoader.loadImage(activity, str2, localOrderItemViewHolder.thumbnail, activity.defaultImage, 0, 0, null, 0);
            localOrderItemViewHolder.statusText.setText(localOrderGroup.statusText);
            localOrderItemViewHolder.subtitleText.setText(((OrderItem)localOrderGroup.items.get(0)).title);
            localOrderItemViewHolder.priceText.setText(localOrderGroup.totalPrice.format());
            String str3 = activity.getString(2131165605);

            String str4 = String.valueOf(localOrderGroup.items.size());
            // Every "#" in the resource text is replaced by the item count, for example 3 items
            // give "#" -> "3".
            String str5 = str3.replace("#", str4);
            localOrderItemViewHolder.countText.setText(str5);
            if ((localOrderGroup.actions != null) && (localOrderGroup.actions.size() > 0))
            {
                // 0 is View.VISIBLE and 8 is View.GONE; the visibility is set every time because
                // recycled rows keep the last state.
                localOrderItemViewHolder.firstButton.setVisibility(0);
                localOrderItemViewHolder.firstButton.setText(((ActionItem)localOrderGroup.actions.get(0)).title);
                localOrderItemViewHolder.firstButton.setOnClickListener(new OrderFirstActionClickListener(this, localOrderGroup));
            }
            else
            {
                localOrderItemViewHolder.firstButton.setVisibility(8);
            }
            if ((localOrderGroup.actions != null) && (localOrderGroup.actions.size() >= 2))
            {
                localOrderItemViewHolder.secondButton.setVisibility(0);
                localOrderItemViewHolder.secondButton.setText(((ActionItem)localOrderGroup.actions.get(1)).title);
                localOrderItemViewHolder.secondButton.setOnClickListener(new OrderSecondActionClickListener(this, localOrderGroup));
            }
            else
            {
                localOrderItemViewHolder.secondButton.setVisibility(8);
            }
            // The click listener is replaced on every bind, so a recycled row opens its current
            // group.
            paramView.setOnClickListener(new OrderClickListener(this, localOrderGroup));
        }
        return paramView;
    }
}
