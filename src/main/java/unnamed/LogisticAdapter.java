/*
 * List adapter for logistics entries that inflates or reuses a row, styles it by position, then
 * fills its date label, time and content. The first row gets a highlighted background with white
 * text, and every other row gets the plain background with dark grey text. The list can be
 * replaced through setItems, after which the caller must call notifyDataSetChanged for the rows to
 * change.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {

    private WeShopLogisticView view;
    private BaseActivity activity;
    private LayoutInflater mInflater;
    private List items;

    public LogisticAdapter(WeShopLogisticView view, BaseActivity context, List items) {
        super();
        this.view = view;
        this.activity = context;
        this.mInflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LogisticViewHolder holder;

        // A recycled row is reused only when it carries a holder tag; otherwise a new row is
        // inflated and its holder is stored as the tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (LogisticViewHolder) convertView.getTag();
        }
        else {
            holder = new LogisticViewHolder(view);
            convertView = mInflater.inflate(R.layout.ws_logistic_item, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.ws_logistic_item_date);
            holder.timeView = (TextView) convertView.findViewById(R.id.ws_logistic_item_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.ws_logistic_item_content);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ws_logistic_item_rl);
            convertView.setTag(holder);
        }

        // Both branches set background and colours on every bind, because a recycled row may still
        // carry the other position's styling.
        if (position == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.ws_logistic_first_bg);
            holder.timeView.setTextColor(view.getResources().getColor(android.R.color.white));
            holder.contentView.setTextColor(view.getResources().getColor(android.R.color.white));
        }
        else {
            holder.rootLayout.setBackgroundResource(R.drawable.ws_logistic_bg);
            holder.timeView.setTextColor(Color.parseColor("#444649"));
            holder.contentView.setTextColor(Color.parseColor("#444649"));
        }

        LogisticItem item = (LogisticItem) items.get(position);

        // LogisticRefreshTask sets an empty label for entries on the same day as the previous one,
        // which hides the date column here; dayLabel must not be null.
        if (item.dayLabel.equals("")) {
            holder.dateView.setVisibility(View.GONE);
        }
        else {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(item.dayLabel);
        }
        // Keeps the text between the first space and the last colon, so a date, a space and then
        // hours, minutes and seconds shows only hours and minutes; the string needs both
        // characters.
        holder.timeView.setText(item.dateTime.substring(item.dateTime.indexOf(" ") + 1, item.dateTime.lastIndexOf
                (":")));
        holder.contentView.setText(item.content);

        return convertView;
    }

}
