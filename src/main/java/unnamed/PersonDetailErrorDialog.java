package unnamed;

import cn.a21.client424686.view.PersonDetailPageView;

/**
 * Error dialog showing the exception message. The positive button retries; the negative button
 * finishes the activity.
 */
final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailHtmlLoader loader;
    private Exception exception;

    PersonDetailErrorDialog(PersonDetailHtmlLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // If the dialog cannot be shown, the failure is only printed.
        try {
            (new android.app.AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view))).setIcon(2130837672).setTitle(2131165224).setMessage(exception.getMessage()).setPositiveButton(2131165223, new PersonDetailRetryListener(this)).setNegativeButton(2131165225, new PersonDetailCancelListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
