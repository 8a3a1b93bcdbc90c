/*
 * Callback that, when its action fires, re-applies the evaluation view's current data to that same
 * view through applyEvaluationData.
 */
package unnamed;

import cn.a21.client424686.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements ActionCallbackInterface {

	private WeShopEvaluationView view;

	public EvaluationRefreshCallback(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		WeShopEvaluationView.applyEvaluationData(view, WeShopEvaluationView.getEvaluationData(view));
	}
}
