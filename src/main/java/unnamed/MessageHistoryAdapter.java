/*
 * Binds conversation messages to rows inflated from the message_item layout, filling the time,
 * sender and content text views from each MessageItem; the list must hold only MessageItem
 * objects. The list view's recycled rows are filled again instead of being inflated anew.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopMessageHistroyListView;

/**
 * Rows of a conversation: the time (when shown), the sender and the text.
 */
public final class MessageHistoryAdapter extends BaseAdapter
{
	private final BaseActivity activity;
	private final ArrayList messages;

	public MessageHistoryAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages)
	{
		this.activity = activity;
		this.messages = messages;
	}

	public int getCount()
	{
		return messages.size();
	}

	public Object getItem(int position)
	{
		return messages.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.message_item, parent, false);
		MessageItem message = (MessageItem) messages.get(position);
		TextView time = (TextView) convertView.findViewById(R.id.msg_time);
		time.setText(message.sendTime);
		// An empty send time hides the time line; visibility is set on every bind because a reused
		// row may still carry the previous message's state.
		time.setVisibility(message.sendTime.length() == 0 ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.msg_sender)).setText(message.sender);
		((TextView) convertView.findViewById(R.id.msg_content)).setText(message.content);
		return convertView;
	}
}
