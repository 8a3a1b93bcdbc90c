package unnamed;

import cn.a21.client424686.view.ModulePageView;

/**
 * Same behaviour as ModulePageRefreshCallback: a refresh reloads the page.
 */
public final class ModulePageCallbackC implements RefreshCallback {
    private ModulePageView view;

    public ModulePageCallbackC(ModulePageView modulePageView) {
        view = modulePageView;
    }

    @Override
    public final void onRefresh() {
        ModulePageView.reload(view);
    }
}
