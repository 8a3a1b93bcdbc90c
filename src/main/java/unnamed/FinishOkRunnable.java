/*
 * Runs on the UI thread after the direct-URL submission succeeds: shows the success toast, sets
 * result code 60235 on the activity and closes it.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopEvaluationView;

final class FinishOkRunnable implements Runnable {

	private SubmitRunnable parent;

	FinishOkRunnable(SubmitRunnable parent) {

		this.parent = parent;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(parent.listener.view), R.string.evaluation_submit_ok,
				Toast.LENGTH_SHORT).show();
		// The starting activity can tell this path from the API path, which sets 222 instead.
		WeShopEvaluationView.getActivity(parent.listener.view).setResult(60235);
		WeShopEvaluationView.getActivity(parent.listener.view).finish();
	}

}
