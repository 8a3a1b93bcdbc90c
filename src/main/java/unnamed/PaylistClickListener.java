/*
 * Starts PayTask2 with the activity's payParams for the clicked option. Type 1 starts it only
 * after PayChecker passes and shows no wait dialog; type 2 shows a wait dialog first. Other types
 * do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.a21.client424686.PaylistActivity;

// 加载列表项中的点击事件监听器
final class PaylistClickListener implements View.OnClickListener {
	// 当前列表项索引
	private int position;
	// 列表适配器
	private PaylistAdapter adapter;

	PaylistClickListener(PaylistAdapter paylistAdapter,int paramInt) {
		this.adapter = paylistAdapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		// The type is read at click time through the position bound when the row was built.
		switch (((PaylistItem) adapter.items.get(position)).type) {
		default:
			break;
		case 1:
			if (new PayChecker(adapter.activity).check()) {
                new PayTask2(adapter.activity,
						adapter.activity.payParams,
                        adapter.context,
                        ((PaylistItem) adapter.items.get(position)).type).execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.dlg_wait_msg)));
            new PayTask2(adapter.activity, adapter.activity.payParams,
                    adapter.context,
                    ((PaylistItem) adapter.items.get(position)).type).execute();
			break;
		}
	}
}
