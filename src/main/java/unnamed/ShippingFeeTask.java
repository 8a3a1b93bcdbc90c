/*
 * Background request for the freight of the cart under the chosen address. It calls the freight
 * endpoint with the cart id, the address's city and the receiver id, and posts the parsed answer
 * to the view's handler for display.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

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
      String cartId = WeShopOrderCartView.getCartId(listener.cartView);
      int cityId = receiverInfo.cityId;
      // The receiver id is read from the view, which the result listener updated before starting
      // this task.
      long receiverId = WeShopOrderCartView.getReceiverId(listener.cartView);
      String freightUrl = UrlBuilder.getBaseUrl(hostActivity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlBuilder.extension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + UrlBuilder.getCommonParams(hostActivity);
      FreightResult freightResult = new FreightResult(HttpClient.request(hostActivity, freightUrl, 0, true, false));
      WeShopOrderCartView.getHandler(listener.cartView).post(new ShippingFeeUpdater(this, freightResult));
    }
    catch (Exception e)
    {
      // A failed request is only logged, and the freight already shown is left unchanged.
      e.printStackTrace();
    }
  }
}
