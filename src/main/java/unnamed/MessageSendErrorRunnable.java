/*
 * Posted to the message view's handler when the server rejects a sent message; it shows the
 * response's status message through the view's activity and leaves the typed text in the input.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

final class MessageSendErrorRunnable implements Runnable {
    private MessageSendTask task;
    private MessageSendResponse response;

    MessageSendErrorRunnable(MessageSendTask task, MessageSendResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.task.listView, WeShopMessageHistroyListView.getActivity(task.task.listView),
                                                 response.status.message);
    }
}
