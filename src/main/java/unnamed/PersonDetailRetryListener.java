/*
 * Handles the retry button of the person detail error dialog. It starts the page's load task on a
 * new thread, then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailRetryListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        (new Thread(PersonDetailPageView.getLoadTask(dialog.loader.view))).start();
        PersonDetailPageView.getProgressDialog(dialog.loader.view).show();
    }
}
