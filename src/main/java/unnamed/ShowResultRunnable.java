/*
 * Posted by SubmitRunnable when the API submission reports failure; it shows the returned status
 * message in a dialog on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopEvaluationView;

final class ShowResultRunnable implements Runnable {

	private SubmitRunnable parent;
	private SubmitResult response;

	ShowResultRunnable(SubmitRunnable runnable, SubmitResult result) {

		parent = runnable;
		response = result;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessageDialog(parent.listener.view, WeShopEvaluationView.getActivity(parent.listener.view),
				response.status.message);
	}

}
