package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

/**
 * Asks the server for the freight of this cart at the receiver's city and posts the result to the
 * UI thread.
 */
final class ShippingFeeTask
  implements Runnable
{
  final ReceiverResultListener listener;
  private ReceiverAddress receiverInfo;

  ShippingFeeTask(ReceiverResultListener receiverListener, ReceiverAddress chosenAddress)
  {
    listener = receiverListener;
    receiverInfo = chosenAddress;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity hostActivity = WeShopOrderCartView.getActivity(listener.cartView);
      String str1 = WeShopOrderCartView.getCartId(listener.cartView);
      int i = receiverInfo.cityId;
      long l = WeShopOrderCartView.getReceiverId(listener.cartView);
      String str2 = UrlBuilder.getBaseUrl(hostActivity, "");
      // The query starts with "?&", which gives an empty first parameter.
      String str3 = str2 + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlBuilder.extension + "?&cartId=" + str1 + "&cityId=" + i + "&receiverId=" + l;
      String str4 = UrlBuilder.getCommonParams(hostActivity);
      String str5 = str3 + str4;
      String str6 = HttpClient.request(hostActivity, str5, 0, true, false);
      FreightResult freightResult = new FreightResult(str6);
      WeShopOrderCartView.getHandler(listener.cartView).post(new ShippingFeeUpdater(this, freightResult));
    }
    catch (Exception localException)
    {
      // A failed request is only logged, so the freight shown stays as it was.
      localException.printStackTrace();
    }
  }
}
