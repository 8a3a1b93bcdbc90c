/*
 * List adapter for an order's detail screen, backed by the items list of one OrderDetailResult. A
 * row whose content is non-null is drawn as a product row with an image, a label, text and up to
 * two action buttons. Any other row is drawn as a summary row, filled from the result's summary
 * and extra fields rather than from the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
	/**
	 * Also supplies the image loader, default image and resources used while binding product rows.
	 */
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
		OrderDetailRow orderItem = (OrderDetailRow)this.detail.items.get(position);
		// A null entry skips both branches and returns whatever convertView was passed in.
		if (orderItem != null)
		{
			if (orderItem.content != null)
			{
				// product row
				OrderItemHolder itemHolder;
				// A passed-in view is reused only when it carries a tag; otherwise a fresh product
				// layout is inflated and its children are looked up into a new holder.
				if ((convertView != null) && (convertView.getTag() != null))
				{
					itemHolder = (OrderItemHolder)convertView.getTag();
				}
				else
				{
					itemHolder = new OrderItemHolder(this);
					convertView = this.inflater.inflate(R.layout.ws_order_detail_item, null);
					itemHolder.image = ((ImageView)convertView.findViewById(R.id.item_image));
					itemHolder.labelView = ((TextView)convertView.findViewById(R.id.order_label));
					itemHolder.titleView = ((TextView)convertView.findViewById(R.id.order_title));
					itemHolder.descriptionView = ((TextView)convertView.findViewById(R.id.order_description));
					itemHolder.amountView = ((TextView)convertView.findViewById(R.id.item_amount));
					itemHolder.quantityView = ((TextView)convertView.findViewById(R.id.order_count));
					itemHolder.firstActionView = ((TextView)convertView.findViewById(R.id.order_first));
					itemHolder.secondActionView = ((TextView)convertView.findViewById(R.id.order_second));
				}
				// Zero width and height are passed to both the URL builder and the loader, along
				// with the activity's default image.
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, orderItem.imageUrl, 0, 0), itemHolder.image, activity.defaultImage, 0, 0, null, 0);
				// The label is hidden when it is null or empty, so a reused view never keeps an
				// earlier row's label.
				if ((orderItem.label != null) && (!orderItem.label.equals("")))
				{
					itemHolder.labelView.setVisibility(View.VISIBLE);
					itemHolder.labelView.setText(orderItem.label);
				}
				else
				{
					itemHolder.labelView.setVisibility(View.GONE);
				}
				itemHolder.titleView.setText(orderItem.title);
				itemHolder.descriptionView.setText(orderItem.description);
				itemHolder.amountView.setText(orderItem.amount.format());
				// The quantity text is the order_quantity string followed directly by the number;
				// a quantity of 3 appends "3".
				itemHolder.quantityView.setText(activity.getString(R.string.order_quantity) + orderItem.quantity);
				if (orderItem.actions != null)
				{
					// The first button is shown only if index 0 exists and is not null; otherwise
					// it is hidden.
					if ((orderItem.actions.size() > 0) && (orderItem.actions.get(0) != null))
					{
						itemHolder.firstActionView.setVisibility(View.VISIBLE);
						itemHolder.firstActionView.setText(((ActionItem)orderItem.actions.get(0)).title);
						// Action types 244 and 245 get the alternate background and text color.
						// Every other type gets the standard background with text color -1, which
						// is opaque white as an ARGB int.
						if ((((ActionItem)orderItem.actions.get(0)).actionType != 244) && (((ActionItem)orderItem.actions.get(0)).actionType != 245))
						{
							itemHolder.firstActionView.setBackgroundResource(R.drawable.order_button_bg);
							itemHolder.firstActionView.setTextColor(-1);
						}
						else
						{
							itemHolder.firstActionView.setBackgroundResource(R.drawable.order_button_alt_bg);
							itemHolder.firstActionView.setTextColor(activity.getResources().getColor(R.color.order_button_alt_text));
						}
						// The first button uses OrderDetailItemTapListener and the second uses
						// OrderDetailItemClickListener; each receives the page and its own action.
						itemHolder.firstActionView.setOnClickListener(new OrderDetailItemTapListener(page, (ActionItem)orderItem.actions.get(0)));
					}
					else
					{
						itemHolder.firstActionView.setVisibility(View.GONE);
					}
					// Same rules applied to index 1, so a one-element list shows only the first
					// button.
					if ((orderItem.actions.size() > 1) && (orderItem.actions.get(1) != null))
					{
						itemHolder.secondActionView.setVisibility(View.VISIBLE);
						itemHolder.secondActionView.setText(((ActionItem)orderItem.actions.get(1)).title);
						if ((((ActionItem)orderItem.actions.get(1)).actionType != 244) && (((ActionItem)orderItem.actions.get(1)).actionType != 245))
						{
							itemHolder.secondActionView.setBackgroundResource(R.drawable.order_button_bg);
							itemHolder.secondActionView.setTextColor(-1);
						}
						else
						{
							itemHolder.secondActionView.setBackgroundResource(R.drawable.order_button_alt_bg);
							itemHolder.secondActionView.setTextColor(activity.getResources().getColor(R.color.order_button_alt_text));
						}
						itemHolder.secondActionView.setOnClickListener(new OrderDetailItemClickListener(page, (ActionItem)orderItem.actions.get(1)));
					}
					else
					{
						itemHolder.secondActionView.setVisibility(View.GONE);
					}
				}
				else
				{
					// With no actions list, both buttons are hidden.
					itemHolder.firstActionView.setVisibility(View.GONE);
					itemHolder.secondActionView.setVisibility(View.GONE);
				}
				// A new listener bound to this row's item replaces any listener left from an
				// earlier position.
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
					convertView = this.inflater.inflate(R.layout.ws_order_detail_summary, null);
					summaryHolder.firstLine = ((TextView)convertView.findViewById(R.id.order_summary1));
					summaryHolder.secondLine = ((TextView)convertView.findViewById(R.id.order_summary2));
					summaryHolder.thirdLine = ((TextView)convertView.findViewById(R.id.order_summary3));
					summaryHolder.fourthLine = ((TextView)convertView.findViewById(R.id.order_summary4));
					summaryHolder.fifthLine = ((TextView)convertView.findViewById(R.id.order_summary5));
				}
				// These lines come from the result as a whole, so every summary row shows the same
				// five lines: three from summary and two from extra.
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
