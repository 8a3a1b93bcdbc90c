/*
 * Supplies the PaylistActivity option list. It holds activity.payItems, inflates a new row per
 * position with a logo and name, and binds a PaylistClickListener to that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.PaylistActivity;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
	// 当前活动页面
    final PaylistActivity activity;
	// 列表项集合
	ArrayList items;
	// 应用程序上下文
	Context context;
	private LayoutInflater inflater;

	public PaylistAdapter(PaylistActivity activity, Context context) {
        this.activity = activity;
		// Shares the activity's list object rather than copying it.
		this.items = activity.payItems;
		this.context = context;
		this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * A new row is inflated on every call; recycledView is never reused.
	 */
	@Override
	public final View getView(int position, View recycledView,
			ViewGroup paramViewGroup) {
		// 获取列表项视图
        View itemView = this.inflater
                .inflate(R.layout.paygateway_list_item, null);
        // 获取列表项视图中的Logo图片
        ImageView logoView = (ImageView) itemView
                .findViewById(R.id.pglist_item_logo);
        // 获取列表项的文本
        TextView payNameView = (TextView) itemView
                .findViewById(R.id.pglist_item_text);

        // Every type maps straight to a drawable name: type 1 gives paylogo_1 and type 2 gives
        // paylogo_2. getIdentifier yields 0 when no drawable has that name.
        logoView
                .setImageResource(activity
                        .getResources()
                        .getIdentifier(
                                "paylogo_"
                                        + ((PaylistItem) this.items.get(position)).type,
                                "drawable", activity.getPackageName()));

		payNameView
				.setText(((PaylistItem) this.items.get(position)).name);
		itemView.setOnClickListener(new PaylistClickListener(this, position)); // position为列表索引
		return itemView;
	}
}
