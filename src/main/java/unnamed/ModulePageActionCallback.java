/*
 * Answers an action callback by refreshing the action bar of the module page view it was built
 * with.
 */
package unnamed;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageActionCallback implements ActionCallbackInterface {
    private ModulePageView view;

    public ModulePageActionCallback(ModulePageView modulePageView) {
        view = modulePageView;
    }

    @Override
    public final void onAction() {
        ModulePageView.refreshActionBar(view);
    }
}
