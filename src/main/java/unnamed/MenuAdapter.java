package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.R;
import cn.a21.client424686.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Adapter for the menu bar's grid of ActionItems, with fixed entries for menu types 100, 101, 102
 * and 105 and derived icons for everything else.
 */
public final class MenuAdapter extends ActionViewHolder {
    private ArrayList items;
    private LayoutInflater inflater;
    String title;
    final BaseMenuBar menuBar;

    public MenuAdapter(BaseMenuBar menuBar, Activity activity,
                       ArrayList appList, String viewtitle) {
        this.menuBar = menuBar;
        this.activity = activity;
        this.context = activity;
        items = appList;
        title = viewtitle;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so they are not stable if the list changes.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null item returns convertView unchanged, which may itself be null.
        final ActionItem item = (ActionItem) items.get(position);
        if (item != null) {
            MenuItemHolder holder;
            // A recycled view is reused only when it carries a MenuItemHolder tag. Otherwise a new
            // row is inflated and tagged.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof MenuItemHolder)) {
                holder = new MenuItemHolder(this);
                convertView = inflater.inflate(2130903111, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.view_menu_info_item_image);
                holder.text = (TextView) convertView
                        .findViewById(R.id.view_menu_info_item_content);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            switch (item.menuType) {
                case 100:
                    // 首页模块
                    holder.image.setBackgroundResource(2130837617);
                    holder.text.setText(menuBar.getResources().getString(
                            2131165266));
                    // A new listener is attached on every bind, because recycled rows may have
                    // held a different item.
                    convertView.setOnClickListener(new GoHomeClickListener(this));
                    break;
                case 101:
                    holder.image.setBackgroundResource(2130837619);
                    holder.text.setText(menuBar.getResources().getString(
                            2131165242));
                    convertView.setOnClickListener(new MenuOptionClickListener(this));
                    break;
                case 102:
                    holder.image.setBackgroundResource(2130837622);
                    holder.text.setText(menuBar.getResources().getString(
                            2131165241));
                    convertView.setOnClickListener(new MenuActionClickListener(this));
                    break;
                case 105:
                    holder.image.setBackgroundResource(2130837625);
                    holder.text.setText(menuBar.getResources().getString(
                            2131165342));
                    convertView.setOnClickListener(new MenuToolClickListener(this));
                    break;
                default:
                    // Zero means no local icon applies, and the icon URL is used instead.
                    int imageResId = 0;
                    // The checks run in order and the first match wins, so moving a branch changes
                    // which icon is picked. A null title throws, is swallowed by the catch, and
                    // leaves the value at 0.
                    try {
                        Context context = activity;
                        int zid = item.zid;
                        int actionId = item.actionId;
                        String itemTitle = item.title;
                        // 根据行为和标题选择本地预置图标
                        if (actionId == 401) {
                            imageResId = 2130837612;
                        } else if (zid == 5 && actionId == 1 && itemTitle.indexOf(context.getString(2131165239)) != -1) {
                            imageResId = 2130837601;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(2131165324)) != -1) {
                            imageResId = 2130837630;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(2131165240)) != -1) {
                            imageResId = 2130837615;
                        } else if (actionId == 800) {
                            imageResId = 2130837613;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(2131165325)) != -1) {
                            imageResId = 2130837624;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(2131165227)) != -1) {
                            imageResId = 2130837623;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(2131165230)) != -1) {
                            imageResId = 2130837616;
                        } else if (itemTitle.indexOf(context.getString(2131165231)) == -1
                                && itemTitle.indexOf(context.getString(2131165232)) == -1) {
                            if (itemTitle.indexOf(context.getString(2131165233)) != -1) {
                                imageResId = 2130837620;
                            } else if (itemTitle.indexOf(context.getString(2131165234)) != -1) {
                                imageResId = 2130837632;
                            } else if (itemTitle.indexOf(context.getString(2131165235)) != -1) {
                                imageResId = 2130837631;
                            } else if (actionId == 500) {
                                imageResId = 2130837634;
                            } else {
                                imageResId = 0;
                            }
                        } else {
                            imageResId = 2130837610;
                        }
                    } catch (Exception e) {
                    }
                    // The local icon takes priority, so the network icon is loaded only when no
                    // rule matched.
                    if (imageResId != 0) {
                        // 加载本地预置图标
                        holder.image.setBackgroundResource(imageResId);
                    } else {
                        // 加载网络图标
                        // 如果图标为空，不请求图片
                        if (!item.iconUrl.equals("")) {
                            // 使用64x64的图标
                            item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                            BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl, holder.image, null,
                                    128, 128, null, 0);
                        }
                    }
                    // An empty title keeps whatever text the recycled row held.
                    if (!item.title.equals("")) {
                        holder.text.setText(item.title);
                    }
                    convertView.setOnClickListener(new ActionClickListener(this, item));
                    break;
            }
        }
        return convertView;
    }
}
