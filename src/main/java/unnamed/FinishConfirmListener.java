/*
 * On confirmation, sets the result of the finish view's hosting activity to 1; the view is kept
 * only to reach that activity.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFinishView;

public final class FinishConfirmListener implements ConfirmListener {
    private WeShopFinishView activity;

    public FinishConfirmListener(WeShopFinishView view) {
        activity = view;
    }

    @Override
    public final void onConfirm() {
        WeShopFinishView.getActivity(activity).setResult(1);
    }
}
