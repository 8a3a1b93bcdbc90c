package unnamed;

import cn.a21.client424686.view.ModulePageView;

/**
 * Refresh callback that reloads the module page content.
 */
public final class ModulePageCallbackB implements RefreshCallback {
    private ModulePageView view;

    public ModulePageCallbackB(ModulePageView modulePageView) {
        view = modulePageView;
    }

    @Override
    public final void onRefresh() {
        ModulePageView.reload(view);
    }
}
