/*
 * Caches the five text views of one address row, so ReceiverAddressAdapter looks them up once per
 * inflated view.
 */
package unnamed;

import android.widget.TextView;

import cn.a21.client424686.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{
   TextView nameText;
   TextView phoneText;
   TextView zipText;
   TextView addressText;
   TextView defaultTag;
   
   ReceiverAddressViewHolder(WeShopReceiverAddressMgtView pView)
   {
   }
  
}
