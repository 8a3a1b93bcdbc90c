package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopOrderCartView;

/**
 * Applies an address that came back from the address screen to the cart.
 */
public final class ReceiverResultListener
  implements ActivityResultListener
{
  final WeShopOrderCartView cartView;

  public ReceiverResultListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    cartView = paramWeShopOrderCartView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only request 60234 with result 10002 or 10003 is handled; other results are ignored.
    if ((paramInt1 == 60234) && ((paramInt2 == 10002) || (paramInt2 == 10003)))
    {
      // A missing extra leaves the cart unchanged.
      ReceiverAddress localReceiverAddress = (ReceiverAddress)paramIntent.getSerializableExtra("ReceiverInfo");
      if (localReceiverAddress != null)
      {
        WeShopOrderCartView.getReceiverNameText(cartView).setVisibility(0);
        WeShopOrderCartView.getReceiverAddressText(cartView).setVisibility(0);
        WeShopOrderCartView.getNoReceiverHint(cartView).setVisibility(8);
        String str1 = WeShopOrderCartView.getActivity(cartView).getResources().getString(2131165565);
        // Mobile wins over phone; if both are empty the name line keeps its old text.
        if (!localReceiverAddress.mobileNumber.equals(""))
          WeShopOrderCartView.getReceiverNameText(cartView).setText(str1 + " " + localReceiverAddress.receiverName + "  " + localReceiverAddress.mobileNumber);
        else if (!localReceiverAddress.phoneNumber.equals(""))
          WeShopOrderCartView.getReceiverNameText(cartView).setText(str1 + " " + localReceiverAddress.receiverName + "  " + localReceiverAddress.phoneNumber);
        WeShopOrderCartView.getReceiverAddressText(cartView).setText(localReceiverAddress.address);
        WeShopOrderCartView.setReceiverId(cartView, (long)localReceiverAddress.id);
        WeShopOrderCartView.getCartInfo(cartView).receiver = localReceiverAddress;
        WeShopOrderCartView.getCartInfo(cartView).hasReceiver = true;
        // the freight is only recalculated when the receiver changed
        if (WeShopOrderCartView.getFreightReceiverId(cartView) != localReceiverAddress.id)
        {
          // The id is stored before the fetch, so the same address picked again starts no second
          // request.
          WeShopOrderCartView.setFreightReceiverId(cartView, localReceiverAddress.id);
          new Thread(new ShippingFeeTask(this, localReceiverAddress)).start();
        }
      }
    }
  }
}
