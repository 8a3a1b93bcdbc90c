/*
 * Adapts a HomeResult to the personal center list. createHeader inflates the user header and fills
 * it from the result's name, level, score, balance and avatar. The BaseAdapter methods serve one
 * row per element of result.entries, counted afresh at each getCount call. Rows reuse their views
 * through a holder kept in the view's tag. Each row's top and bottom parts get separate click
 * listeners built from this adapter and the row's item.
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
import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopPersonalCenterView;

/**
 * Fills the personal center: the user header and one row per entry; a row opens its entry.
 */
public final class PersonalCenterController extends BaseAdapter
{
	final BaseActivity activity;
	final WeShopPersonalCenterView personalCenterView;
	private HomeResult result;

	public PersonalCenterController(BaseActivity activity, WeShopPersonalCenterView view, HomeResult result)
	{
		this.activity = activity;
		this.personalCenterView = view;
		this.result = result;
	}

	public View createHeader(ViewGroup parent)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.personal_center_header, parent, false);
		PersonalCenterHeaderHolder holder = new PersonalCenterHeaderHolder(personalCenterView);
		holder.avatar = (RoundImageView) view.findViewById(R.id.personal_avatar);
		holder.nameView = (TextView) view.findViewById(R.id.personal_name);
		holder.levelView = (TextView) view.findViewById(R.id.personal_level);
		holder.scoreView = (TextView) view.findViewById(R.id.personal_score);
		holder.balanceView = (TextView) view.findViewById(R.id.personal_balance);
		holder.infoLayout = (LinearLayout) view.findViewById(R.id.personal_info);
		holder.divider = view.findViewById(R.id.personal_divider);
		holder.arrowIcon = (ImageView) view.findViewById(R.id.personal_arrow);
		holder.bannerImage = (LayoutImageView) view.findViewById(R.id.personal_banner);
		holder.nameView.setText(result.name);
		holder.levelView.setText(result.level);
		holder.scoreView.setText(result.score);
		holder.balanceView.setText(result.balance);
		// The avatar is fetched at 64 by 64 only when the result has an avatar URL; with an empty
		// URL no load starts.
		if (result.avatarUrl.length() > 0)
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, result.avatarUrl, 64, 64), holder.avatar, activity.defaultImage, 64, 64, null, 0);
		// The holder goes into the tag, so the header's views can be reached later from the
		// returned view.
		view.setTag(holder);
		return view;
	}

	public int getCount()
	{
		return result.entries.size();
	}

	public Object getItem(int position)
	{
		return result.entries.get(position);
	}

	public long getItemId(int position)
	{
		// The id is simply the row's position.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		PersonalCenterViewHolder holder;
		// A recycled row already carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.personal_center_item, parent, false);
			holder = new PersonalCenterViewHolder(personalCenterView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.personal_item_icon);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.personal_item_arrow);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.personal_item_top);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.personal_item_bottom);
			holder.titleView = (TextView) convertView.findViewById(R.id.personal_item_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.personal_item_subtitle);
			holder.countView = (TextView) convertView.findViewById(R.id.personal_item_count);
			holder.valueView = (TextView) convertView.findViewById(R.id.personal_item_value);
			convertView.setTag(holder);
		}
		else
			holder = (PersonalCenterViewHolder) convertView.getTag();
		ShopItem item = result.entries.get(position);
		holder.titleView.setText(item.title);
		holder.subtitleView.setText(item.subtitle);
		holder.countView.setText(item.count);
		holder.valueView.setText(item.value);
		// The bottom part shows only when subtitle or value has text: subtitle "" and value "3"
		// sum to length 1, so VISIBLE; both empty sum to 0, so GONE.
		holder.bottomLayout.setVisibility(item.subtitle.length() + item.value.length() > 0 ? View.VISIBLE : View.GONE);
		// The icon loads at 32 by 32 only when the entry has an image URL.
		if (item.imageUrl.length() > 0)
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, 32, 32), holder.iconView, activity.defaultImage, 32, 32, null, 0);
		// Listeners are set again on every bind, because a recycled row must open the item now at
		// this position.
		holder.topLayout.setOnClickListener(new PersonalCenterEntryClickListener(this, item));
		holder.bottomLayout.setOnClickListener(new PersonalCenterEntryClickListenerAlt(this, item));
		return convertView;
	}
}
