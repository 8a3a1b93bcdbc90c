/*
 * Opens the picture picker from the evaluation form when cover infos exist, using the same extras
 * and request code as AddPicClickListener. With none, it posts a message dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PicPickClickListener implements View.OnClickListener {

	/**
	 * Read by ShowMessageRunnable to reach the view and its activity.
	 */
	final WeShopEvaluationView view;

	public PicPickClickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// The first cover info is sent, so the list must not be empty.
		if (WeShopEvaluationView.getCoverInfos(view).size() > 0) {
			Intent intent = new Intent(WeShopEvaluationView.getActivity(view),
					BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionType = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(view).get(0));
			intent.putExtra("ActionItem", item);
			intent.putParcelableArrayListExtra("SelectedPics",
					WeShopEvaluationView.getSelectedPics(view));
			WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
		} else {
			// The dialog is posted to the view's handler rather than shown directly.
			WeShopEvaluationView.getHandler(view).post(
					new ShowMessageRunnable(this));
		}
	}
}
