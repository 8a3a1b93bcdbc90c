/*
 * Answers a refresh request by reloading the module page view it was built with.
 */
package unnamed;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageRefreshCallback implements RefreshCallback {
    private ModulePageView view;

    public ModulePageRefreshCallback(ModulePageView modulePageView) {
        view = modulePageView;
    }

    @Override
    public final void onRefresh() {
        ModulePageView.reload(view);
    }
}
