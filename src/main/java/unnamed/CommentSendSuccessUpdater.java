/*
 * Applied on the UI thread after a comment is accepted. It clears and unfocuses the input, hides
 * the keyboard and restores the input background. It puts the returned comment at the top of the
 * preview list, which holds at most three entries once it has three. It then selects the first
 * tab.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

import java.util.ArrayList;

final class CommentSendSuccessUpdater implements Runnable {
    private CommentUploadResult response;
    private CommentSendWorker worker;

    CommentSendSuccessUpdater(CommentSendWorker worker, CommentUploadResult response) {
        this.worker = worker;
        this.response = response;
    }

    @Override
    public final void run() {
        // The input is cleared, the keyboard hidden and focus dropped, in that order. The next
        // comment then starts from an empty, idle field.
        WeShopDetailPageView.getCommentInput(worker.listener.pageView).setText("");
        WeShopDetailPageView.getInputManager(worker.listener.pageView).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(worker.listener.pageView).getWindowToken(), 0);
        WeShopDetailPageView.getCommentInput(worker.listener.pageView).setBackgroundResource(R.drawable.custom_input);
        WeShopDetailPageView.getCommentInput(worker.listener.pageView).clearFocus();
        // With no existing list, or an empty one, a new list and adapter are created and the
        // comment list is made visible. The old adapter, if any, is replaced.
        if (WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list == null || WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.size() <= 0) {
            WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list = new ArrayList();
            WeShopDetailPageView.getCommentList(worker.listener.pageView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.add(response.comment);
            WeShopDetailPageView.setCommentAdapter(worker.listener.pageView, new CommentListAdapter(worker.listener.pageView, WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list));
            WeShopDetailPageView.getCommentList(worker.listener.pageView).setAdapter(WeShopDetailPageView.getCommentAdapter(worker.listener.pageView));
        } else if (WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.size() <= 0 || WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.size() > 2) {
            WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.remove(2);
            WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.add(0, response.comment);
            WeShopDetailPageView.getCommentAdapter(worker.listener.pageView).notifyDataSetChanged();
        } else {
            // With one or two comments the new one is simply put first, so the list grows to two
            // or three entries.
            WeShopDetailPageView.getDetail(worker.listener.pageView).comments.list.add(0, response.comment);
            WeShopDetailPageView.getCommentAdapter(worker.listener.pageView).notifyDataSetChanged();
        }
        // Selects tab 0 so the updated comments are on screen.
        worker.listener.pageView.setTab(0);
    }
}
