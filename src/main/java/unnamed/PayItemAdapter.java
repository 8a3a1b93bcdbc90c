/*
 * Supplies the activity's payItems to a list view. For each position it inflates a new row, sets a
 * logo picked by type and the option's name, and attaches a PayItemClickListener bound to that
 * position. Because the adapter holds the activity's own list, later changes to payItems show up
 * when rows are next built.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
    final WeShopPayActivity activity;
	// 列表项集合
	ArrayList items;
	// 应用程序上下文
	Context context;
	private LayoutInflater inflater;

	public PayItemAdapter(WeShopPayActivity activity, Context paramContext) {
        this.activity = activity;
		this.items = activity.payItems;
		this.context = paramContext;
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
	 * recycledView is ignored, so every call inflates a new row; the listener captures position,
	 * so a click maps to the item that was shown.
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

        // Types 3, 4 and 5 use fixed drawables: 3 uses paylogo_1, 4 uses paylogo_2 and 5 uses
        // paylogo_5.
        if(((PayItem) items.get(position)).payType == 3){
            logoView
                    .setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "paylogo_1",
                                    "drawable",
                                    activity.getPackageName()));
        } else if(((PayItem) items.get(position)).payType == 4){
            logoView
                    .setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "paylogo_2",
                                    "drawable",
                                    activity.getPackageName()));
        } else if(((PayItem) items.get(position)).payType == 5){
            logoView
                    .setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "paylogo_5",
                                    "drawable",
                                    activity.getPackageName()));
        } else {
            // Any other type uses the drawable named paylogo_ plus the type, so type 2 also
            // resolves paylogo_2, and type 1 resolves paylogo_1 like type 3. getIdentifier returns
            // 0 when no such drawable exists.
            logoView
                    .setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "paylogo_"
                                            + ((PayItem) this.items.get(position)).payType,
                                    "drawable", activity.getPackageName()));
        }
		payNameView
				.setText(((PayItem) this.items.get(position)).name);
		itemView.setOnClickListener(new PayItemClickListener(this, position)); // position为列表索引
		return itemView;
	}
}
