/*
 * When the page reports action 4, sets the result of the finish view's activity to 1; any other
 * action code is ignored.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFinishView;

public final class FinishResultCallback implements PageActionListener {
    private WeShopFinishView activity;

    public FinishResultCallback(WeShopFinishView view) {
        activity = view;
    }

    @Override
    public final void onPageAction(int action) {
        if (action == 4) {
            WeShopFinishView.getActivity(activity).setResult(1);
        }
    }
}
