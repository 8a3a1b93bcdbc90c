package unnamed;

import cn.a21.client424686.view.ModulePageView;

/**
 * Action callback that redraws the module page's action bar.
 */
public final class ModulePageCallbackA implements ActionCallbackInterface {
    private ModulePageView view;

    public ModulePageCallbackA(ModulePageView modulePageView) {
        view = modulePageView;
    }

    @Override
    public final void onAction() {
        ModulePageView.refreshActionBar(view);
    }
}
