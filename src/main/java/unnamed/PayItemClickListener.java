/*
 * Starts payment for the clicked option according to its type. Type 1 runs PayChecker first and
 * starts PayAsyncTask without a wait dialog. Types 2, 3 and 4 show a dialog stored on the activity
 * and then start the task. Type 5 checks whether the installer is present, then either proceeds
 * like type 2 or shows the download dialog. Any other type does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.a21.client424686.WeShopPayActivity;

// 加载列表项中的点击事件监听器
final class PayItemClickListener implements View.OnClickListener {
	// 当前列表项索引
	private int position;
	// 列表适配器
	private PayItemAdapter adapter;

	PayItemClickListener(PayItemAdapter payAdapter,int paramInt) {
		this.adapter = payAdapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		// The item is read at click time through the stored position, so it reflects the list as
		// it is then.
		switch (((PayItem) this.adapter.items.get(this.position)).payType) {
		default:
			break;
		case 1:
			if (new PayChecker(adapter.activity).check()) {
                new PayAsyncTask(adapter.activity,
						WeShopPayActivity.getOrderIds(adapter.activity),
						WeShopPayActivity.getOrderId(adapter.activity),
                        adapter.context,
                        ((PayItem) adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.dlg_wait_msg)));
            new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity),
                    WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
                    ((PayItem) adapter.items.get(position)).payType).execute();
			break;
		case 3:
			// Types 3 and 4 show the submit text, while types 2 and 5 show the wait text.
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.dlg_submit_msg)));
            new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity),
                    WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
                    ((PayItem) adapter.items.get(position)).payType)
                    .execute();
			break;
		case 4:

			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity
							.getString(R.string.dlg_submit_msg)));
            new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity),
                    WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
                    ((PayItem) adapter.items.get(position)).payType).execute();
			break;
		case 5:
			// The installed flag is stored on the activity and then read back. Only when it is
			// true does the task start; otherwise the download dialog is shown and no task runs.
			WeShopPayActivity.setApkInstalled(adapter.activity, WeShopPayActivity.checkApkInstalled(adapter.activity, adapter.activity,
					adapter.activity.getString(R.string.file_download_info)));
			if (WeShopPayActivity.isApkInstalled(adapter.activity)) {
				WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
						adapter.activity.getString(R.string.dlg_wait_msg)));
                new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity),
                        WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
                        ((PayItem) adapter.items.get(position)).payType)
						.execute();
			} else {
				adapter.activity.showDownloadDialog();
			}
			break;
		}
	}
}
