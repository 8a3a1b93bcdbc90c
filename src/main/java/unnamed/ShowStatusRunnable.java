/*
 * Posted by SubmitRunnable when the direct-URL submission returns an unsuccessful StatusInfo; it
 * shows that message in a dialog on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopEvaluationView;

final class ShowStatusRunnable implements Runnable {

	private SubmitRunnable parent;
	private ReplyStatus result;

	ShowStatusRunnable(SubmitRunnable parent, ReplyStatus result) {

		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessageDialog(parent.listener.view, WeShopEvaluationView.getActivity(parent.listener.view),
				result.message);
	}

}
