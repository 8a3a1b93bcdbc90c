/*
 * Posted by PersonDetailHtmlLoader when loading throws, and shows the exception message in a
 * dialog. Its retry button runs the load again, and its OK button finishes the activity. Any
 * exception while building or showing the dialog is only printed.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailHtmlLoader loader;
    private Exception exception;

    PersonDetailErrorDialog(PersonDetailHtmlLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view))).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(exception.getMessage()).setPositiveButton(R.string.retry, new PersonDetailRetryListener(this)).setNegativeButton(R.string.button_ok, new PersonDetailCancelListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
