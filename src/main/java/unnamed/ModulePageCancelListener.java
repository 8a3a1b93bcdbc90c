/*
 * Handles the quit button of the module page error dialog by finishing the page's activity,
 * reaching the view through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.ModulePageView;

final class ModulePageCancelListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog dialog;

    ModulePageCancelListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ModulePageView.getActivity(dialog.loader.view).finish();
    }
}
