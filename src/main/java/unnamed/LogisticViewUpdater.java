/*
 * Shows the status message of a failed logistics response on the logistics view;
 * LogisticRefreshTask posts it to the root view when the status is not successful.
 */
package unnamed;

import cn.a21.client424686.view.WeShopLogisticView;

final class LogisticViewUpdater implements Runnable {
    private LogisticRefreshTask task;

    LogisticViewUpdater(LogisticRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopLogisticView.showMessage(task.owner.parent.view, WeShopLogisticView.getResources(task.owner.parent
                                                                                                       .view), task
                .response.status.message);
    }
}
