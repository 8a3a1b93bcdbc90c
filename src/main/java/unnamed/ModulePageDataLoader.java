/*
 * Loads a module page's data through ApiClient.loadModule and routes the outcome. The retry paths
 * run it on a new Thread, and a run that finds the loading flag already set does nothing. A failed
 * reply status is posted to the result handler as a ModulePageLoadCallback. Success calls
 * onLoadSuccess and closes the progress dialog. Any exception clears the flag, closes the dialog
 * and posts a ModulePageErrorDialog to the error handler.
 */
package unnamed;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageDataLoader implements Runnable {
    final ModulePageView view;

    public ModulePageDataLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            if (!ModulePageView.isLoading(view)) {
                ModulePageView.setLoading(view, true);
                ModulePageView.setModuleData(view, ApiClient.loadModule(ModulePageView.getActivity(view), ModulePageView.getModuleId(view), ModulePageView.getModuleParam(view)));
                if (!ModulePageView.getModuleData(view).status.success) {

                    final ReplyStatus result = ModulePageView.getModuleData(view).status;
                    ModulePageView.setLoading(view, false);

                    ModulePageView.getResultHandler(view).post(new ModulePageLoadCallback(this, result));
                } else {
                    ModulePageView.onLoadSuccess(view);
                    ModulePageView.getProgressDialog(view).dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(view, false);
            ModulePageView.getProgressDialog(view).dismiss();
            ModulePageView.getErrorHandler(view).post(new ModulePageErrorDialog(this, e));
        }
    }
}
