/*
 * Shows the receiver addresses held in WeShopReceiverAddressMgtView's address list, reading that
 * list on every count, item and bind call instead of keeping a copy. Each row fills a holder of
 * five text views. A tap on the name returns the address, and a tap on the phone opens its
 * details.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{
    final WeShopReceiverAddressMgtView view;
	/**
	 * Package-visible so that the row listeners can start activities and set results on it.
	 */
	BaseActivity activity;
	
    private LayoutInflater inflater;
    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView pView,BaseActivity pActivity)
    {
           	
        super();
        this.view = pView;
        this.activity = pActivity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    
    
    @Override
    public int getCount()
    {
        return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
    }

    
    @Override
    public Object getItem(int position)
    {        
        return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	
    	final ReceiverAddressViewHolder holder;
    	// Only a null convertView is inflated; a non-null one is taken to carry the holder that is
    	// set below.
    	if (convertView == null){
    		convertView = this.inflater.inflate(R.layout.receiver_address_item, null);
    		holder = new ReceiverAddressViewHolder(view);
    		
    		holder.nameText=(TextView) convertView.findViewById(R.id.receiver_name);
    		holder.phoneText=(TextView)convertView.findViewById(R.id.mobile_phone);
    		holder.zipText=(TextView)convertView.findViewById(R.id.zip);
    		holder.addressText=(TextView)convertView.findViewById(R.id.address);
            holder.defaultTag = (TextView)convertView.findViewById(R.id.default_tag);
    		
    		convertView.setTag(holder);
    	
        }else{
        	holder = (ReceiverAddressViewHolder)convertView.getTag();
        }
    	
    	ReceiverAddress item = (ReceiverAddress)WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
    	// The default tag is set both ways because a recycled row may still show it from an
    	// earlier address.
    	if (item.isDefault){
    		holder.defaultTag.setVisibility(View.VISIBLE);
    	}else{
    		holder.defaultTag.setVisibility(View.GONE);
    	}
    	holder.zipText.setText(item.postCode);
    	holder.addressText.setText(item.address);
    	holder.nameText.setText(item.receiverName);
    	holder.phoneText.setText(item.mobileNumber);
        // Listeners are rebuilt on each bind so that a recycled row reports its current position.
        holder.nameText.setOnClickListener(new ReceiverAddressSelectListener(this,position));
        holder.phoneText.setOnClickListener(new ReceiverAddressOpenListener(this,position));
    	
    	return convertView;
    }
    
}
