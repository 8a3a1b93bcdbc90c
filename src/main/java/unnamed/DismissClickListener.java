/*
 * Dialog button handler that only dismisses its dialog; the activity argument is accepted but not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.WeShopPayActivity;

// 取消按钮点击时的监听器
public final class DismissClickListener implements
		DialogInterface.OnClickListener {
	public DismissClickListener(WeShopPayActivity payActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}

}
