/*
 * Opens the picture picker when the add cell of PicAdapter is tapped. It hands over the first
 * cover info, a new ActionItem of type 200007 and the pictures already selected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPicClickListener implements View.OnClickListener {

	private PicAdapter adapter;

	AddPicClickListener(PicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.view),
				BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200007;
		// get(0) needs a non-empty cover info list, or it throws.
		intent.putExtra("CoverInfo",
				(Serializable) WeShopEvaluationView.getCoverInfos(adapter.view).get(0));
		intent.putExtra("ActionItem", item);
		intent.putParcelableArrayListExtra("SelectedPics",
				WeShopEvaluationView.getSelectedPics(adapter.view));
		// PicResultHandler answers request code 60234 when it comes back with result 50000 and the
		// chosen pictures under SelectedPics.
		WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(intent, 60234);
	}
}
