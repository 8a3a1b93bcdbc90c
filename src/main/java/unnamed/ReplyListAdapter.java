/*
 * List adapter for the reply rows of the detail page, and every row comes from the same list item
 * layout. An item with non-empty text counts as a special row: a TitleItem of that kind becomes a
 * message row whose tap reloads the page. All other items are drawn through a ViewHolder kept in
 * the view tag, with an avatar, a title and text segments, each hidden when its data is empty. The
 * items list is the caller's own list object, and the tab tasks append a hint TitleItem to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * 微博列表适配器
 */
public final class ReplyListAdapter extends BaseAdapter {
	final WeiboDetailPageView detailView;
	/** 数据项 */
	ArrayList items;
	/** 上下文对象 */
	BaseActivity activity;
	/** 对象创建器 */
	private LayoutInflater inflater;

	public ReplyListAdapter(WeiboDetailPageView view, BaseActivity act,
			ArrayList itemData) {
		super();
		this.detailView = view;
		this.activity = act;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = itemData;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ContentItem item = (ContentItem) items.get(position);
		if (item == null)
			return view;
		// A non-empty text marks a special row. Only a TitleItem gets a newly inflated row here;
		// any other item of this kind returns the incoming view as it was.
		if(!item.text.equals("")) {
			if(item instanceof TitleItem) {
					// The message row is inflated fresh each time and never gets a ViewHolder tag,
					// so the reuse branch below does not pick it up.
					view = inflater.inflate(R.layout.weibo_list_item, null);
					TextView message = (TextView)view.findViewById(R.id.statusMessage);
					message.setTextColor(detailView.getResources().getColor(R.color.lightBlueColor));
					message.setVisibility(View.VISIBLE);
					view.findViewById(R.id.miniIcon).setVisibility(View.GONE);
					view.findViewById(R.id.statusText).setVisibility(View.GONE);
					view.findViewById(R.id.statusList).setVisibility(View.GONE);
					message.setText(item.text);
					view.setOnClickListener(new RetryLoadClickListener(this));
			}
			return view;
		}
		// 视图持有者
		ViewHolder holder = null;
		// 检测是否能复用已经申请的视图
		if (view != null && view.getTag() != null
				&& view.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) view.getTag();
		} else {
			// A view is reused only when its tag is a ViewHolder; otherwise a new row is inflated
			// and its three child views are cached once.
			holder = new ViewHolder(this);
			// 创建视图
			view = inflater.inflate(R.layout.weibo_list_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.miniIcon);
			holder.titleView = (TextView) view.findViewById(R.id.statusText);
			holder.contentView = (TextView) view.findViewById(R.id.statusList);
			view.findViewById(R.id.statusMessage).setVisibility(View.GONE);   //hide the message line
			view.setTag(holder);
		}
		if(!item.header.avatarUrl.equals("")) {
			holder.imageView.setVisibility(View.VISIBLE);
			// The avatar is requested at 32dp square, and the same pixel value is used for URL
			// sizing and for the loader bounds.
			int size = DeviceUtil.dpToPx(activity,32.0F);
			activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,item.header.avatarUrl,size,size),
					holder.imageView,activity.defaultImage,size,size,null,0);
			// Listeners are set again on each bind, so a reused row's avatar and title act on the
			// current item, not the one it last showed.
			holder.imageView.setOnClickListener(new ReplyImageClickListener(this,item));
		}else {
			holder.imageView.setVisibility(View.GONE);
		}
		if(!item.header.title.equals("")) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(item.header.title);
			holder.titleView.setOnClickListener(new WeiboDetailTitleClickListener(this,item));
		}else {
			holder.titleView.setVisibility(View.GONE);
		}
		if(item.segments != null && item.segments.size() != 0) {
			holder.contentView.setVisibility(View.VISIBLE);
			WeiboDetailPageView.addSegments(detailView,item.segments,holder.contentView);
		}else {
			holder.contentView.setVisibility(View.GONE);
		}
		return view;
	}
}
