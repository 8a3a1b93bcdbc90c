/*
 * Supplies the rows of the menu bar, turning each ActionItem into a row with an icon, a label and
 * a click listener. Four fixed menu types get built-in icons, labels and listeners. Any other item
 * gets a bundled icon chosen from its action id and title words, or else an icon loaded from its
 * URL. Row views are reused through a MenuItemHolder kept in the view tag, and the listeners built
 * here reach the menu bar and activity through this adapter.
 */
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

public final class MenuAdapter extends ActionEntryAdapter {
    /**
     * Raw list taken from the constructor; getView casts each element to ActionItem.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    String title;
    /**
     * Package-visible so the click listeners built here can hide the bar and read its callback.
     */
    final BaseMenuBar menuBar;

    public MenuAdapter(BaseMenuBar menuBar, Activity activity,
                       ArrayList appList, String viewtitle) {
        this.menuBar = menuBar;
        // activity and context are inherited fields, and both point to the same activity.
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
        // The position doubles as the row id.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActionItem item = (ActionItem) items.get(position);
        if (item != null) {
            MenuItemHolder holder;
            // A fresh row is inflated when there is nothing to reuse or the recycled view's tag is
            // not a MenuItemHolder.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof MenuItemHolder)) {
                holder = new MenuItemHolder(this);
                convertView = inflater.inflate(R.layout.menu_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.view_menu_info_item_image);
                holder.text = (TextView) convertView
                        .findViewById(R.id.view_menu_info_item_content);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            // Type codes 100, 101, 102 and 105 select home, option, action and tool; every other
            // code falls to the default branch.
            switch (item.menuType) {
                case 100:
                    // 首页模块
                    holder.image.setBackgroundResource(R.drawable.menu_home);
                    holder.text.setText(menuBar.getResources().getString(
                            R.string.menu_label_home));
                    // The listener is set on every bind because a reused row may still carry
                    // another item's listener.
                    convertView.setOnClickListener(new GoHomeClickListener(this));
                    break;
                case 101:
                    holder.image.setBackgroundResource(R.drawable.menu_option);
                    holder.text.setText(menuBar.getResources().getString(
                            R.string.menu_label_option));
                    convertView.setOnClickListener(new MenuOptionClickListener(this));
                    break;
                case 102:
                    holder.image.setBackgroundResource(R.drawable.menu_action);
                    holder.text.setText(menuBar.getResources().getString(
                            R.string.menu_label_action));
                    convertView.setOnClickListener(new MenuActionClickListener(this));
                    break;
                case 105:
                    holder.image.setBackgroundResource(R.drawable.menu_tool);
                    holder.text.setText(menuBar.getResources().getString(
                            R.string.menu_label_tool));
                    convertView.setOnClickListener(new MenuToolClickListener(this));
                    break;
                default:
                    // Zero means no bundled icon. It stays zero if any lookup below throws, for
                    // example on a null title, and the network icon is then used.
                    int imageResId = 0;
                    try {
                        Context context = activity;
                        int zid = item.zid;
                        int actionId = item.actionId;
                        // The checks run in order and the first match wins, so an action 500 item
                        // whose title contains both the shop and cart words gets the shop icon.
                        String itemTitle = item.title;
                        // 根据行为和标题选择本地预置图标
                        if (actionId == 401) {
                            imageResId = R.drawable.menu_icon_401;
                        } else if (zid == 5 && actionId == 1 && itemTitle.indexOf(context.getString(R.string.menu_word_news)) != -1) {
                            imageResId = R.drawable.menu_icon_news;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.menu_word_shop)) != -1) {
                            imageResId = R.drawable.menu_icon_shop;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.menu_word_coupon)) != -1) {
                            imageResId = R.drawable.menu_icon_coupon;
                        } else if (actionId == 800) {
                            imageResId = R.drawable.menu_icon_800;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.menu_word_message)) != -1) {
                            imageResId = R.drawable.menu_icon_message;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.menu_word_cart)) != -1) {
                            imageResId = R.drawable.menu_icon_cart;
                        } else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.menu_word_order)) != -1) {
                            imageResId = R.drawable.menu_icon_order;
                        } else if (itemTitle.indexOf(context.getString(R.string.menu_word_phone)) == -1
                                && itemTitle.indexOf(context.getString(R.string.menu_word_call)) == -1) {
                            // Reached only when the title has neither the phone word nor the call
                            // word; a title with either word gets the call icon.
                            if (itemTitle.indexOf(context.getString(R.string.menu_word_map)) != -1) {
                                imageResId = R.drawable.menu_icon_map;
                            } else if (itemTitle.indexOf(context.getString(R.string.menu_word_favorite)) != -1) {
                                imageResId = R.drawable.menu_icon_favorite;
                            } else if (itemTitle.indexOf(context.getString(R.string.menu_word_share)) != -1) {
                                imageResId = R.drawable.menu_icon_share;
                            } else if (actionId == 500) {
                                imageResId = R.drawable.menu_icon_500;
                            } else {
                                imageResId = 0;
                            }
                        } else {
                            imageResId = R.drawable.menu_icon_call;
                        }
                    } catch (Exception e) {
                    }
                    // A nonzero id means a bundled icon was found, so nothing is downloaded.
                    if (imageResId != 0) {
                        // 加载本地预置图标
                        holder.image.setBackgroundResource(imageResId);
                    } else {
                        // 加载网络图标
                        // 如果图标为空，不请求图片
                        if (!item.iconUrl.equals("")) {
                            // 使用64x64的图标
                            item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                            // The rewritten URL is stored back on the item; a later bind finds no
                            // 32x32 and leaves it as is. The loader is given 128 by 128.
                            BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl, holder.image, null,
                                    128, 128, null, 0);
                        }
                    }
                    // An empty title keeps whatever text the reused row already had.
                    if (!item.title.equals("")) {
                        holder.text.setText(item.title);
                    }
                    convertView.setOnClickListener(new ActionClickListener(this, item));
                    break;
            }
        }
        // A null item returns convertView unchanged, which may be null when nothing was recycled.
        return convertView;
    }
}
