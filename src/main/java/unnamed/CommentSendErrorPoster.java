/*
 * Shown when posting a comment fails: the comment worker posts this to the page's UI handler, and
 * it displays the server's status message on the detail page.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentSendErrorPoster implements Runnable {
    private CommentUploadResult response;
    private CommentSendWorker worker;

    CommentSendErrorPoster(CommentSendWorker worker, CommentUploadResult response) {
        this.worker = worker;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(worker.listener.pageView, WeShopDetailPageView.getActivity(worker.listener.pageView), response.status.message);
    }
}
