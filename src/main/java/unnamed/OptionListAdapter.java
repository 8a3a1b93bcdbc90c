/*
 * Supplies the option list rows. Each row shows the item's title, an icon chosen by position, and
 * a click listener chosen by the item's id. A row is inflated once and then recycled through the
 * OptionItemViewHolder stored in its tag. Icons are looked up by resource name through
 * ResourceHelper, so drawables named icon_menu plus a number must exist.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
  final OptionListActivity activity;
  ArrayList<OptionItem> items = new ArrayList();
  private LayoutInflater inflater;

  public OptionListAdapter(OptionListActivity activity, Context context, ArrayList items) {
    this.activity = activity;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int pos) {
    return this.items.get(pos);
  }

  public final long getItemId(int pos) {
    // Returns the item's own id rather than its position as the row id.
    return this.items.get(pos).id;
  }

  public final View getView(int pos, View convertView, ViewGroup parent) {
    OptionItem item = this.items.get(pos);
    if (item != null) {
      OptionItemViewHolder holder;
      if ((convertView == null) || (convertView.getTag() == null)) {
    	holder = new OptionItemViewHolder(this);
        convertView = this.inflater.inflate(R.layout.option_item, null);
        holder.name = ((TextView)convertView.findViewById(R.id.option_item_name));
        holder.icon = ((ImageView)convertView.findViewById(R.id.option_item_icon));
        convertView.setTag(holder);
      }else {
        holder = (OptionItemViewHolder)convertView.getTag();
      }
      holder.name.setText(item.title);
      // With shiftIcons set, position 0 keeps icon_menu0 while positions 1 to 5 take the next
      // number up; position 2, for example, shows icon_menu3, so icon_menu1 is skipped. Positions
      // past 5 keep whatever icon the row already shows.
      if (this.activity.shiftIcons) {
        switch (pos) {
        default:
          break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          holder.icon.setImageResource(ResourceHelper.getDrawableId(this.activity, "icon_menu" + (pos + 1)));
          break;
        case 0:
          holder.icon.setImageResource(ResourceHelper.getDrawableId(this.activity, new StringBuilder().append("icon_menu").append(pos).toString()));
        }

      }else {
        holder.icon.setImageResource(ResourceHelper.getDrawableId(this.activity, "icon_menu" + pos));
      }
      // Ids 1 to 4 get the settings, account, update and logout listeners. Any other id sets no
      // listener, so a recycled row keeps the listener of the item it showed before.
      switch (item.id) {
      default:
        break;
      case 1:
    	convertView.setOnClickListener(new SettingsButtonListener(this));
    	break;
      case 2:
    	convertView.setOnClickListener(new AccountButtonListener(this));
    	break;
      case 3:
    	convertView.setOnClickListener(new UpdateButtonListener(this));
    	break;
      case 4:
    	convertView.setOnClickListener(new LogoutButtonListener(this));
    	break;
      }

      convertView.setOnTouchListener(new OptionTouchListener(this, pos));

      this.activity.listView.setBackgroundResource(R.drawable.listview_bg2);
    }
    return convertView;
  }
}
