/*
 * Posted from SubmitRunnable's worker thread when submission throws; it shows the exception's
 * message in a dialog on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopEvaluationView;

final class ShowErrorRunnable implements Runnable {

	private SubmitRunnable parent;
	private Exception error;

	ShowErrorRunnable(SubmitRunnable parent, Exception e) {

		this.parent = parent;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessageDialog(parent.listener.view, WeShopEvaluationView.getActivity(parent.listener.view),
				error.getMessage());
	}

}
