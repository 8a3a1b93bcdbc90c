/*
 * Posted from ModulePageDataLoader when the reply status reports failure; hands that status to the
 * page view's handleFailedResult with the page's activity.
 */
package unnamed;

import cn.a21.client424686.view.ModulePageView;

final class ModulePageLoadCallback implements Runnable {
    private ModulePageDataLoader loader;
    private ReplyStatus result;

    ModulePageLoadCallback(ModulePageDataLoader loader, ReplyStatus result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.handleFailedResult(ModulePageView.getActivity(loader.view), result);
    }
}
