/*
 * Handles the retry button of the module page error dialog. It shows the progress dialog first,
 * then runs the page's load task again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.ModulePageView;

final class ModulePageRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog dialog;

    ModulePageRetryListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ModulePageView.getProgressDialog(dialog.loader.view).show();
        (new Thread(ModulePageView.getLoadTask(dialog.loader.view))).start();
    }
}
