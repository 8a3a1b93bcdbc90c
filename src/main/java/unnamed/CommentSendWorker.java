/*
 * Sends the comment text from the detail page to the server off the UI thread. It clears the
 * stored reply target if the input no longer contains the reply prefix. It then posts a success or
 * error runnable to the page's UI handler and dismisses the progress dialog in every case,
 * including on an exception.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentSendWorker implements Runnable {
    final CommentSendClickListener listener;

    CommentSendWorker(CommentSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            CommentUploadResult response;
            // the reply target is dropped once its prefix is no longer in the input
            if (WeShopDetailPageView.getReplyPrefix(listener.pageView) == null || WeShopDetailPageView.getCommentInput(listener.pageView).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(listener.pageView)) == -1) {
                WeShopDetailPageView.setReplyCommentId(listener.pageView, 0L);
                WeShopDetailPageView.setReplyUserId(listener.pageView, 0L);
            }
            // The request carries the product id, the raw input text, the reply comment and user
            // ids (0 after the reset above) and the seller id.
            response = ApiClient.postComment(WeShopDetailPageView.getActivity(listener.pageView), WeShopDetailPageView.getProductId(listener.pageView), WeShopDetailPageView.getCommentInput(listener.pageView).getText().toString(), WeShopDetailPageView.getReplyCommentId(listener.pageView), WeShopDetailPageView.getReplyUserId(listener.pageView), WeShopDetailPageView.getDetail(listener.pageView).seller.id, "", "");
            // UI changes are posted to the handler, not made here, because this runs on a worker
            // thread.
            if (response.status.success) {
                WeShopDetailPageView.getUiHandler(listener.pageView).post(new CommentSendSuccessUpdater(this, response));
            } else {
                WeShopDetailPageView.getUiHandler(listener.pageView).post(new CommentSendErrorPoster(this, response));
            }
            // The dialog is dismissed right after posting, which can happen before the posted
            // runnable has run.
            WeShopDetailPageView.getProgressDialog(listener.pageView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopDetailPageView.getProgressDialog(listener.pageView).dismiss();
        }
    }
}
