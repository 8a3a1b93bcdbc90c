/*
 * Reacts to page action 4 on the message history view by setting the hosting activity's result
 * code to 60235; any other action is ignored.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

public final class ActivityResultCallback implements PageActionListener {
    private WeShopMessageHistroyListView view;

    public ActivityResultCallback(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    @Override
    public final void onPageAction(int action) {
        if (action == 4) {
            WeShopMessageHistroyListView.getActivity(view).setResult(60235);
        }
    }
}
