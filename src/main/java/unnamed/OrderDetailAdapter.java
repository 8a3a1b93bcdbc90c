package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderDetailPage;

/**
 * Adapter for an order detail list; a row whose item has content is a product row, any other
 * non-null item is the summary row.
 */
public final class OrderDetailAdapter extends BaseAdapter
{
	BaseActivity activity;
	private OrderDetailResult detail;
	private LayoutInflater inflater;
	private WeShopOrderDetailPage page;

	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity baseActivity, OrderDetailResult detailResult)
	{
		this.page = page;
		this.activity = baseActivity;
		this.inflater = ((LayoutInflater)baseActivity.getSystemService("layout_inflater"));
		this.detail = detailResult;
	}

	@Override
	public final int getCount()
	{
		// Throws if the items list is null, so the caller must supply a result with a list, even
		// an empty one.
		return this.detail.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.detail.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A null item returns convertView unchanged, which may be null or a recycled row of the
		// other kind.
		OrderDetailRow orderItem = (OrderDetailRow)this.detail.items.get(position);
		if (orderItem != null)
		{
			if (orderItem.content != null)
			{
				// product row
				OrderItemHolder itemHolder;
				// No branch here calls setTag, so the reuse path is only taken for views tagged
				// elsewhere; otherwise a new row is inflated every time.
				if ((convertView != null) && (convertView.getTag() != null))
				{
					itemHolder = (OrderItemHolder)convertView.getTag();
				}
				else
				{
					itemHolder = new OrderItemHolder(this);
					convertView = this.inflater.inflate(2130903209, null);
					itemHolder.image = ((ImageView)convertView.findViewById(2131362305));
					itemHolder.labelView = ((TextView)convertView.findViewById(2131362507));
					itemHolder.titleView = ((TextView)convertView.findViewById(2131362458));
					itemHolder.descriptionView = ((TextView)convertView.findViewById(2131362521));
					itemHolder.amountView = ((TextView)convertView.findViewById(2131362133));
					itemHolder.quantityView = ((TextView)convertView.findViewById(2131362459));
					itemHolder.firstActionView = ((TextView)convertView.findViewById(2131362460));
					itemHolder.secondActionView = ((TextView)convertView.findViewById(2131362461));
				}
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, orderItem.imageUrl, 0, 0), itemHolder.image, activity.defaultImage, 0, 0, null, 0);
				// An empty string counts as no label, so the label view is hidden rather than
				// shown blank.
				if ((orderItem.label != null) && (!orderItem.label.equals("")))
				{
					itemHolder.labelView.setVisibility(0);
					itemHolder.labelView.setText(orderItem.label);
				}
				else
				{
					itemHolder.labelView.setVisibility(8);
				}
				itemHolder.titleView.setText(orderItem.title);
				itemHolder.descriptionView.setText(orderItem.description);
				// Throws if amount is null; every product item needs an amount.
				itemHolder.amountView.setText(orderItem.amount.format());
				itemHolder.quantityView.setText(activity.getString(2131165553) + orderItem.quantity);
				// A recycled row keeps the old visibility of its action views, so each branch
				// below must set both views explicitly.
				if (orderItem.actions != null)
				{
					if ((orderItem.actions.size() > 0) && (orderItem.actions.get(0) != null))
					{
						itemHolder.firstActionView.setVisibility(0);
						itemHolder.firstActionView.setText(((ActionItem)orderItem.actions.get(0)).title);
						// Action types 244 and 245 get the second background and a resource text
						// colour; every other type gets white text, since -1 is 0xFFFFFFFF.
						if ((((ActionItem)orderItem.actions.get(0)).actionType != 244) && (((ActionItem)orderItem.actions.get(0)).actionType != 245))
						{
							itemHolder.firstActionView.setBackgroundResource(2130837565);
							itemHolder.firstActionView.setTextColor(-1);
						}
						else
						{
							itemHolder.firstActionView.setBackgroundResource(2130837549);
							itemHolder.firstActionView.setTextColor(activity.getResources().getColor(2131230817));
						}
						itemHolder.firstActionView.setOnClickListener(new OrderDetailItemTapListener(page, (ActionItem)orderItem.actions.get(0)));
					}
					else
					{
						itemHolder.firstActionView.setVisibility(8);
					}
					if ((orderItem.actions.size() > 1) && (orderItem.actions.get(1) != null))
					{
						itemHolder.secondActionView.setVisibility(0);
						itemHolder.secondActionView.setText(((ActionItem)orderItem.actions.get(1)).title);
						if ((((ActionItem)orderItem.actions.get(1)).actionType != 244) && (((ActionItem)orderItem.actions.get(1)).actionType != 245))
						{
							itemHolder.secondActionView.setBackgroundResource(2130837565);
							itemHolder.secondActionView.setTextColor(-1);
						}
						else
						{
							itemHolder.secondActionView.setBackgroundResource(2130837549);
							itemHolder.secondActionView.setTextColor(activity.getResources().getColor(2131230817));
						}
						itemHolder.secondActionView.setOnClickListener(new OrderDetailItemClickListener(page, (ActionItem)orderItem.actions.get(1)));
					}
					else
					{
						itemHolder.secondActionView.setVisibility(8);
					}
				}
				else
				{
					itemHolder.firstActionView.setVisibility(8);
					itemHolder.secondActionView.setVisibility(8);
				}
				// Set on every bind so a recycled row never opens the item it showed before.
				convertView.setOnClickListener(new OrderItemClickListener(this, orderItem));
			}
			else
			{
				// summary row
				OrderSummaryHolder summaryHolder;
				if ((convertView != null) && (convertView.getTag() != null))
				{
					summaryHolder = (OrderSummaryHolder)convertView.getTag();
				}
				else
				{
					summaryHolder = new OrderSummaryHolder(this);
					convertView = this.inflater.inflate(2130903210, null);
					summaryHolder.firstLine = ((TextView)convertView.findViewById(2131362522));
					summaryHolder.secondLine = ((TextView)convertView.findViewById(2131362523));
					summaryHolder.thirdLine = ((TextView)convertView.findViewById(2131362524));
					summaryHolder.fourthLine = ((TextView)convertView.findViewById(2131362525));
					summaryHolder.fifthLine = ((TextView)convertView.findViewById(2131362526));
				}
				// The summary row reads from detail, not from the item, so summary and extra must
				// be non-null whenever such a row exists.
				summaryHolder.firstLine.setText(this.detail.summary.first);
				summaryHolder.secondLine.setText(this.detail.summary.second);
				summaryHolder.thirdLine.setText(this.detail.summary.third);
				summaryHolder.fourthLine.setText(this.detail.extra.first);
				summaryHolder.fifthLine.setText(this.detail.extra.second);
			}
		}
		return convertView;
	}
}
