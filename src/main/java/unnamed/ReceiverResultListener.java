/*
 * Handles the result of the address pages opened for request 60234. A returned receiver is shown
 * in the cart, stored on the cart info and its id saved. The freight is fetched again when that id
 * differs from the one last used for freight.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class ReceiverResultListener
  implements ActivityResultListener
{
  final WeShopOrderCartView cartView;

  public ReceiverResultListener(WeShopOrderCartView orderCartView)
  {
    cartView = orderCartView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only result codes 10002 and 10003 are handled; any other result leaves the cart unchanged.
    if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
    {
      ReceiverAddress chosenAddress = (ReceiverAddress)data.getSerializableExtra("ReceiverInfo");
      if (chosenAddress != null)
      {
        WeShopOrderCartView.getReceiverNameText(cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getReceiverAddressText(cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getNoReceiverHint(cartView).setVisibility(View.GONE);
        String receiverPrefix = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.order_cart_receiver_prefix);
        // A mobile number is preferred over a phone number; if both are empty, the name line keeps
        // its earlier text.
        if (!chosenAddress.mobileNumber.equals(""))
          WeShopOrderCartView.getReceiverNameText(cartView).setText(receiverPrefix + " " + chosenAddress.receiverName + "  " + chosenAddress.mobileNumber);
        else if (!chosenAddress.phoneNumber.equals(""))
          WeShopOrderCartView.getReceiverNameText(cartView).setText(receiverPrefix + " " + chosenAddress.receiverName + "  " + chosenAddress.phoneNumber);
        WeShopOrderCartView.getReceiverAddressText(cartView).setText(chosenAddress.address);
        WeShopOrderCartView.setReceiverId(cartView, chosenAddress.id);
        WeShopOrderCartView.getCartInfo(cartView).receiver = chosenAddress;
        // Setting hasReceiver makes the next tap on the receiver area fetch the saved receiver
        // instead of opening the first-address form.
        WeShopOrderCartView.getCartInfo(cartView).hasReceiver = true;
        // the freight is only recalculated when the receiver changed
        if (WeShopOrderCartView.getFreightReceiverId(cartView) != chosenAddress.id)
        {
          WeShopOrderCartView.setFreightReceiverId(cartView, chosenAddress.id);
          new Thread(new ShippingFeeTask(this, chosenAddress)).start();
        }
      }
    }
  }
}
