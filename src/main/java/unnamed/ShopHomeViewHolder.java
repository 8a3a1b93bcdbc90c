/*
 * Caches the views of one two-item shop home row, so ShopHomeAdapter looks them up once per
 * inflated view and only resizes the frames and images on each bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{
	LinearLayout leftRow;
	ImageView leftImage;
	LinearLayout rightRow;
	ImageView rightImage;
	TextView leftName;
	TextView leftPrice;
	TextView rightName;
	TextView rightPrice;
	
	ShopHomeViewHolder(WeShopShopHomeView pShopHomeView)
	{
	}
	RelativeLayout leftImageFrame;
	RelativeLayout rightImageFrame;
}
