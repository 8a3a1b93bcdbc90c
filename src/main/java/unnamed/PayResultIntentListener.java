/*
 * Runs when the user confirms payment in PayConfirmClickListener's dialog. It sets result 1 and
 * starts BaseActivity with an ActionItem of type 200003, buyok set to false and the toUID value,
 * then closes the pay activity. Unlike PayCompleteRunnable, it sends no ResultCode extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.WeShopPayActivity;

final class PayResultIntentListener implements DialogInterface.OnClickListener {
	private PayConfirmClickListener owner;

	PayResultIntentListener(PayConfirmClickListener listener) {
		this.owner = listener;
	}
	public void onClick(DialogInterface di, int which) {
		this.owner.activity.setResult(1);
		Intent i = new Intent(this.owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem it = new ActionItem();
        it.actionType = 200003;
        i.putExtra("buyok", false);
        i.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.activity));
        i.putExtra("ActionItem", it);            
        this.owner.activity.startActivityForResult(i, 60234);
        this.owner.activity.finish();	
	}
}
