package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.ModulePageView;

/**
 * Error dialog showing the exception message. The positive button restarts the load; the negative
 * button finishes the activity.
 */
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
                .setIcon(2130837672).setTitle(2131165224)
                .setMessage(exception.getMessage())
                .setPositiveButton(2131165223, new ModulePageRetryListener(this))
                .setNegativeButton(2131165275, new ModulePageCancelListener(this)).show();
    }
}
