/*
 * Handles the OK button of the person detail error dialog by finishing the page's activity,
 * reaching the view through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.PersonDetailPageView;

final class PersonDetailCancelListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailCancelListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonDetailPageView.getActivity(dialog.loader.view).finish();
    }
}
