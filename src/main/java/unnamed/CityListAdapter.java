/*
 * Binds a list of CityItem objects to the rows of the city selection screen. Each getView reuses a
 * tagged holder when it can and sets the name. It colors the leading rows by the screen's level
 * and attaches a new touch listener and a new click listener, each carrying the row position back
 * to this adapter's view and cities.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
    final WeShopSelectCityView view;
	private LayoutInflater inflater;
    /**
     * Holds the constructor's list itself, so listeners that read adapter.cities by position see
     * the same entries the rows show.
     */
    public ArrayList cities = new ArrayList();

    public CityListAdapter(WeShopSelectCityView pView,Context context, ArrayList pCities)
    {
        super();
        this.view = pView;
        this.cities = pCities;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    
    
    @Override
    public int getCount()
    {
        return this.cities.size();
    }

    
    @Override
    public Object getItem(int position)
    {        
        return this.cities.get(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	CityViewHolder viewHolder;
    	CityItem item = (CityItem)this.cities.get(position);
    	if (item == null)
    		return convertView;
    	
    	// Only a view tagged with a CityViewHolder is reused; any other convertView is replaced by
    	// a newly inflated row.
    	if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CityViewHolder)
    		viewHolder = (CityViewHolder)convertView.getTag();
    	else
    	{
    		viewHolder = new CityViewHolder(this);
    		convertView = this.inflater.inflate(R.layout.city_list_item, null);
    		viewHolder.text = (TextView)convertView.findViewById(R.id.city_list_item_text);
    		convertView.setTag(viewHolder);
    	}
    	
    	// An empty name skips setText, so the text view keeps whatever text it held before.
    	if (!item.name.equals(""))
    		viewHolder.text.setText(item.name);    	
    	
    	// Both listeners are recreated on every bind because a recycled view must report its new
    	// position.
    	convertView.setOnTouchListener(new CityItemTouchListener(this,position));

    	// Level 1 marks row 0 as header, and level 2 marks row 0 as header and row 1 with the
    	// half-alpha header color. All other rows and levels get the normal color, matching the
    	// colors CityItemTouchListener restores on release.
    	switch(WeShopSelectCityView.getLevel(view))
    	{
    	case 1:
    		if (position == 0)
    			convertView.setBackgroundResource(R.color.city_item_header);
    		else
    			convertView.setBackgroundResource(R.color.city_item_normal);
    		break;
    	case 2:
    		if (position == 0)
    			convertView.setBackgroundResource(R.color.city_item_header);
    		else
    			if (position == 1)
        			convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.city_item_header).replace("#ff", "#7f")));
    			else
    				convertView.setBackgroundResource(R.color.city_item_normal);
    		break;
		default:
			convertView.setBackgroundResource(R.color.city_item_normal);
    	}
    	
    	convertView.setOnClickListener(new CityItemClickListener(this,position));
    	return convertView;
    }
    
    
}
