/*
 * Runs through the pay activity's handler after a check confirms payment. It dismisses the dialog
 * and closes the pay activity with result 1. It then starts BaseActivity with an ActionItem of
 * type 200003, buyok set to true, the toUID value, and the listener's index as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.WeShopPayActivity;

final class PayCompleteRunnable
  implements Runnable
{
  private PayCheckTask owner;

  PayCompleteRunnable(PayCheckTask task)
  {
    this.owner = task;
  }

  public final void run()
  {
    this.owner.dialog.dismiss();
    this.owner.owner.activity.setResult(1);
    this.owner.owner.activity.finish();
    Intent i = new Intent(this.owner.owner.activity.getBaseContext(), BaseActivity.class);
    ActionItem it = new ActionItem();
    it.actionType = 200003;
    i.putExtra("buyok", true);
    i.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.owner.activity));
    i.putExtra("ActionItem", it);
    i.putExtra("ResultCode", this.owner.owner.index);
    this.owner.owner.activity.startActivityForResult(i, 60234);
  }
}
