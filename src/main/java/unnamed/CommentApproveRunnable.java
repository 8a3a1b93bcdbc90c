/*
 * Sends one comment approval request on a background thread and hands the outcome to the list
 * view's UI handler as one of three runnables: success, failed status, or error on any exception.
 * Each of the three dismisses the loading dialog that the click listener showed.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopCommentListView;

final class CommentApproveRunnable implements Runnable {
	
    final CommentApproveClickListener parent;

    CommentApproveRunnable(CommentApproveClickListener parent) {
		this.parent = parent;
	}

    @Override
	public final void run() {
        try {
            BaseActivity activity = parent.adapter.activity;
            long commentId = parent.comment.id;
            StringBuilder url = new StringBuilder();
            // The URL is the base URL, then the approval path with the configured extension, then
            // "?commentId=" and the id, for example "?commentId=42", then the common parameters.
            url.append(UrlBuilder.getBaseUrl(activity, "")).append("/weshop/item/WsCommentApproval.").append(UrlBuilder.extension).append("?");
            url.append("commentId=").append(commentId);
            url.append(UrlBuilder.getCommonParams(activity));
            // The reply body is parsed as a JSON object and only its StatusInfo member feeds
            // ReplyStatus; a body that isn't JSON throws and takes the error path.
            ReplyStatus result = new ReplyStatus(new org.json.JSONObject(HttpClient.request(activity, url.toString(), 0, true, false)).optJSONObject("StatusInfo"));
            if (result.success) {
            	WeShopCommentListView.getUiHandler(parent.adapter.view).post(new CommentApproveSuccessRunnable(this, result));
            } else {
            	WeShopCommentListView.getUiHandler(parent.adapter.view).post(new CommentApproveFailRunnable(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getUiHandler(parent.adapter.view).post(new CommentApproveErrorRunnable(this));
        }
    }
}
