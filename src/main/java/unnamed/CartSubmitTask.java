/*
 * Submits the cart order over HTTP and routes the user by the answer. Seller comments and selected
 * coupons are first appended to parameter strings kept by the cart view. Those strings are then
 * read back and joined with the cart id, receiver id and order identity into one request URL. A
 * successful answer sets the activity result and opens either the payment page or the success
 * page, both for result 60234. A refused answer or an exception is shown as a message posted to
 * the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.WeShopPayActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask
  implements Runnable
{
  final CartSubmitRunnable task;

  CartSubmitTask(CartSubmitRunnable starter)
  {
    task = starter;
  }

  @Override
  public final void run()
  {
    int i = 0;
    int j = 0;
    try
    {
      // Empty comments add nothing; for example, shop 12 with the comment "hi there" appends
      // "&sellerComment_12=hi+there", because the comment is URL-encoded.
      for (; j < task.listener.cartView.sellerComments.size(); j++)
      {
        if (!((OrderCartOptions)task.listener.cartView.sellerComments.get(j)).comment.equals(""))
        {
          String shopId = ((OrderCartOptions)task.listener.cartView.sellerComments.get(Integer.valueOf(j))).shopId;
          String comment = ((OrderCartOptions)task.listener.cartView.sellerComments.get(Integer.valueOf(j))).comment;
          WeShopOrderCartView.appendSellerComment(task.listener.cartView, "&sellerComment_" + shopId + "=" + URLEncoder.encode(comment));
        }
      }
      // Only selected coupons with a real id count, and an id of -1 is skipped; for example, shop
      // 12 with coupon 345 appends "&counponId_12=345".
      for (; i < task.listener.cartView.coupons.size(); i++)
      {
        if ((((CouponItem)task.listener.cartView.coupons.get(i)).selected) && (((CouponItem)task.listener.cartView.coupons.get(Integer.valueOf(i))).couponId != -1))
        {
          WeShopOrderCartView.appendCoupon(task.listener.cartView, "&counponId_" + ((CouponItem)task.listener.cartView.coupons.get(Integer.valueOf(i))).shopId + "=" + ((CouponItem)task.listener.cartView.coupons.get(Integer.valueOf(i))).couponId);
        }
      }
      BaseActivity activity = WeShopOrderCartView.getActivity(task.listener.cartView);
      String cartId = WeShopOrderCartView.getCartId(task.listener.cartView);
      String commentParams = WeShopOrderCartView.getSellerCommentParams(task.listener.cartView);
      String couponParams = WeShopOrderCartView.getCouponParams(task.listener.cartView);
      long receiverId = WeShopOrderCartView.getReceiverId(task.listener.cartView);
      String orderIdentity = WeShopOrderCartView.getCartInfo(task.listener.cartView).orderIdentity;
      // The two parameter strings built above are spliced in as they are; each piece already
      // begins with "&", so they join cleanly after CartID.
      String submitUrl = UrlBuilder.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + UrlBuilder.extension + "?CartID=" + cartId + commentParams + couponParams + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + UrlBuilder.getCommonParams(activity);
      SubmitResult submitResult = new SubmitResult(HttpClient.request(activity, submitUrl, 0, true, false));
      // The progress dialog opened by the click listener is closed before either branch runs,
      // whether the submit succeeded or not.
      WeShopOrderCartView.getProgressDialog(task.listener.cartView).dismiss();
      if (submitResult.status.success)
      {
        Intent resultIntent = new Intent();
        // Result code 10009 is set before the next page opens, so it is what the cart activity
        // returns when it finishes.
        WeShopOrderCartView.getActivity(task.listener.cartView).setResult(10009, resultIntent);
        // orders that still need payment go to the pay screen, others to the success page
        if (submitResult.needPay)
        {
          Intent payIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView), WeShopPayActivity.class);
          // The trade ids and allowed pay types from the answer are passed on to the pay page as
          // extras.
          payIntent.putExtra("TIDs", submitResult.tradeIds);
          payIntent.putExtra("PayTypeList", submitResult.payTypes);
          WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(payIntent, 60234);
        }
        else
        {
          Intent doneIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView), BaseActivity.class);
          ActionItem doneAction = new ActionItem();
          // Without payment, a bare FINISH_PAGE action with buyok opens the success page.
          doneAction.actionType = ActionDispatcher.FINISH_PAGE;
          doneIntent.putExtra("buyok", true);
          doneIntent.putExtra("ActionItem", doneAction);
          WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(doneIntent, 60234);
        }
      }
      else
      {
        // A refused order shows the server's own message, posted so that it runs through the
        // view's handler.
        WeShopOrderCartView.getHandler(task.listener.cartView).post(new CartSubmitFailure(this, submitResult));
      }
    }
    catch (Exception e)
    {
      // On an exception the dialog is closed and the no-data message is shown.
      WeShopOrderCartView.getProgressDialog(task.listener.cartView).dismiss();
      e.printStackTrace();
      WeShopOrderCartView.getHandler(task.listener.cartView).post(() -> WeShopOrderCartView.showMessage(task.listener.cartView, WeShopOrderCartView.getActivity(task.listener.cartView), WeShopOrderCartView.getActivity(task.listener.cartView).getString(R.string.toast_nodata)));
    }
  }
}
