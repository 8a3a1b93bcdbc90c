/*
 * Dialog button listener that dismisses the dialog it was pressed in; the logistics view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopLogisticView;

public final class LogisticAlertDismissListener implements DialogInterface.OnClickListener {
    public LogisticAlertDismissListener(WeShopLogisticView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
