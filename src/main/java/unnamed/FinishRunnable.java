/*
 * Runs on the UI thread after the API submission succeeds, showing the success toast and finishing
 * the activity with result code 222.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopEvaluationView;

final class FinishRunnable implements Runnable {

	private SubmitRunnable parent;

	FinishRunnable(SubmitRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(parent.listener.view), R.string.evaluation_submit_ok,
				Toast.LENGTH_SHORT).show();
		// Differs from FinishOkRunnable only in this code, which is 60235 there.
		WeShopEvaluationView.getActivity(parent.listener.view).setResult(222);
		WeShopEvaluationView.getActivity(parent.listener.view).finish();
	}
}
