/*
 * Adapts a list of ActionItem entries into icon-and-label rows of the explvw layout for
 * ImageViewerActivity. Rows are recycled through an ItemViewHolder kept in each view's tag. Only
 * menu types 100 and 105 get content and a click handler. Type 100 opens the main activity through
 * OpenMainClickListener. Type 105 runs ExecuteTaskClickListener, which starts an ImageLoadTask for
 * the viewer's source id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.ImageViewerActivity;
import cn.a21.client424686.R;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter
{
	/**
	 * Package-visible so ExecuteTaskClickListener can reach the activity and its source id.
	 */
	final ImageViewerActivity activity;
	/**
	 * OpenMainClickListener starts the main activity from this context.
	 */
	Context context;
	/**
	 * This is a raw list, and getView casts each element to ActionItem, so an element of any other
	 * type fails there with a ClassCastException.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public ActionListAdapter(ImageViewerActivity activity, Context hostContext, ArrayList actionItems)
    {
		super();
		this.activity = activity;
        context = hostContext;
        items = actionItems;
        inflater = (LayoutInflater)hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
    public final int getCount()
    {
        return items.size();
    }

	@Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

	@Override
    public final long getItemId(int i)
    {
        // Ids are simply the row positions.
        return (long)i;
    }

	@Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ItemViewHolder holder;
        ActionItem item;
        // A recycled view is reused only if its tag holds an ItemViewHolder. Otherwise a fresh row
        // is inflated and its holder is stored in the tag for next time.
        if(view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder))
        {
            holder = (ItemViewHolder)view.getTag();
        } else
        {
            holder = new ItemViewHolder(this);
            // With a null parent, the layout's root layout parameters are not applied at
            // inflation.
            view = inflater.inflate(R.layout.explvw, null);
            holder.image = (ImageView)view.findViewById(R.id.explvw_image);
            holder.text = (TextView)view.findViewById(R.id.explvw_text);
            view.setTag(holder);
        }

        item = (ActionItem)items.get(i);
        // For any other menu type, a recycled row keeps the icon, text and click listener of the
        // item it last showed.
        switch (item.menuType)
        {
	        case 100:
	            holder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.mount));
	            holder.text.setText(activity.getResources().getString(R.string.server));
	            view.setOnClickListener(new OpenMainClickListener(this));
	            break;

	        case 105:
	            holder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.powersave));
	            holder.text.setText(activity.getResources().getString(R.string.processbackgroundpowersavemodetipssubject));
	            view.setOnClickListener(new ExecuteTaskClickListener(this));
	            break;

	        default:
	            break;
        }
        return view;
    }
}
