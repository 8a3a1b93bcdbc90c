/*
 * Lays out the shop home items two per list row, where each entry is a ShopHomeRow holding a left
 * ShopItem and an optional right one. getView reuses the tagged ShopHomeViewHolder and sets the
 * height of each image frame from the view's content width. It then loads the images through the
 * activity's image loader, fills title and value, and attaches click listeners that carry the item
 * itself instead of the position. setItems swaps the backing list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter
{
BaseActivity activity;
	
    /**
     * Each entry must be a ShopHomeRow, since getView casts it without checking.
     */
    private ArrayList items = new ArrayList();
    
    private LayoutInflater inflater;
    
    private WeShopShopHomeView shopHomeView;
    
    public ShopHomeAdapter(WeShopShopHomeView shopHomeView, BaseActivity activity,ArrayList items)
    {
    	super();
    	this.shopHomeView = shopHomeView;
    	this.activity = activity;
    	this.items = items;
    	this.inflater = LayoutInflater.from(this.activity);
    }
    
    /**
     * Only the reference is replaced; the list view shows the new rows after notifyDataSetChanged
     * is called.
     */
    public void setItems(ArrayList items)
    {
    	this.items = items;
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }

    
    @Override
    public Object getItem(int position)
    {        
        return items.get(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	// Both items come from the same ShopHomeRow, and the right one may be null, in which case
    	// its half is hidden below.
    	ShopItem leftItem =  ((ShopHomeRow)items.get(position)).leftItem;
    	ShopItem rightItem = ((ShopHomeRow)items.get(position)).rightItem;
    	  
    	ShopHomeViewHolder holder = null; 
		View view = null; 
    	// Only a null convertView is inflated; any other is taken to be a row built here with its
    	// holder in the tag.
    	if (convertView == null)
        {
    		holder = new ShopHomeViewHolder(shopHomeView);
    		view = this.inflater.inflate(R.layout.shop_home_row, null);
    		
    		holder.leftRow=(LinearLayout)view.findViewById(R.id.shop_home_left_row);
        	holder.leftImage=(ImageView)view.findViewById(R.id.shop_home_left_img);
        	holder.leftName=(TextView)view.findViewById(R.id.shop_home_left_name);
        	holder.leftPrice=(TextView)view.findViewById(R.id.shop_home_left_price);
        	holder.leftImageFrame = (RelativeLayout)view.findViewById(R.id.shop_home_left_ln_app);
        	holder.rightImageFrame = (RelativeLayout)view.findViewById(R.id.shop_home_right_ln_app);
        	holder.rightRow = (LinearLayout)view.findViewById(R.id.shop_home_right_row);
        	holder.rightImage = (ImageView)view.findViewById(R.id.shop_home_right_img);
        	holder.rightName = (TextView)view.findViewById(R.id.shop_home_right_name);
        	holder.rightPrice = (TextView)view.findViewById(R.id.shop_home_right_price);
        	
        	view.setTag(holder);
    	
        }else{
        	 view = convertView; 
        	 holder = (ShopHomeViewHolder)convertView.getTag();
        }
    	
    	if (leftItem == null)
    	{
    		return null;
    	}
	    	
    	RelativeLayout.LayoutParams leftImageParam =  (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
        LinearLayout.LayoutParams leftFrameParam = (LinearLayout.LayoutParams)holder.leftImageFrame.getLayoutParams();
    	// The frame height is half of what remains after 30dp is taken off the content width; for
    	// example, if dpToPx gives 90 for 30dp, a width of 1080 yields (1080 - 90) / 2 = 495,
    	// while the image requested below, with 45 for 15dp, is (1080 - 45) / 2 = 517.
    	leftImageParam.height = (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 30.0F))/2;
        leftFrameParam.height = (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 30.0F))/2;
    	
        // The changed params are set back on the views so that the new heights apply on the next
        // layout pass.
        holder.leftImageFrame.setLayoutParams(leftFrameParam);
        holder.leftImage.setLayoutParams(leftImageParam);

        // The image is requested at half of the width less 15dp, so it is slightly larger than the
        // 30dp-based frame it is shown in.
        this.activity.imageLoader.loadImage(this.activity, 
        		          ApiClient.buildImageUrl(this.activity, leftItem.imageUrl,
        		         (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(this.activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(this.activity, 15.0F))/2)
        		          , holder.leftImage, this.activity.defaultImage, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(this.activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(this.activity, 15.0F))/2, null, 0);
        holder.leftName.setText(leftItem.title);
        holder.leftPrice.setText(leftItem.value);
		// The listener holds the ShopItem itself, so a tap acts on the item bound now and not on a
		// position.
		holder.leftRow.setOnClickListener(new ShopHomeLeftClickListener(this,leftItem));
        
        // INVISIBLE keeps the right half's space in the layout, and a reused row must be set back
        // to VISIBLE when it has a right item, as the else branch does.
        if (rightItem == null)
        {
        	holder.rightRow.setVisibility(View.INVISIBLE);
        }else{
        	holder.rightRow.setVisibility(View.VISIBLE);
        	RelativeLayout.LayoutParams rightImageParam =  (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
        	LinearLayout.LayoutParams rightFrameParam = (LinearLayout.LayoutParams)holder.rightImageFrame.getLayoutParams(); 	
        	// Uses the same heights as the left side, so both halves of a row line up.
        	rightImageParam.height = (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 30.0F))/2;
        	rightFrameParam.height = (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 30.0F))/2;
            
            holder.rightImageFrame.setLayoutParams(rightFrameParam);
            holder.rightImage.setLayoutParams(rightImageParam);
            
            // Requested with the same 15dp-based size as the left image.
            this.activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, rightItem.imageUrl, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 15.0F))/2), holder.rightImage, activity.defaultImage, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(shopHomeView) - DeviceUtil.dpToPx(activity, 15.0F))/2, null, 0);
            holder.rightName.setText(rightItem.title);
            holder.rightPrice.setText(rightItem.value);
    		holder.rightRow.setOnClickListener(new ShopHomeRightClickListener(this,rightItem));
            
        }
        return view;
    }
}
