/*
 * Posted to the error handler when ModulePageDataLoader fails with an exception, and shows the
 * exception message in a dialog. Retry runs the load again through ModulePageRetryListener, and
 * quit finishes the activity through ModulePageCancelListener. Both listeners reach the page
 * through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
    final ModulePageDataLoader loader;
    private Exception exception;

    ModulePageErrorDialog(ModulePageDataLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(loader.view))
                .setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip)
                .setMessage(exception.getMessage())
                .setPositiveButton(R.string.retry, new ModulePageRetryListener(this))
                .setNegativeButton(R.string.quit, new ModulePageCancelListener(this)).show();
    }
}
