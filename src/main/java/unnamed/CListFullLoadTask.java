/*
 * Loads the current page of a full-screen list on a background thread. It marks the view as
 * loading, fetches the page for the view's target, and stores the result on the view. A status
 * without success posts a task that shows the server's message, success asks the view to post its
 * update, and a thrown exception posts an error task.
 */
package unnamed;

import cn.a21.client424686.view.CListFullView;

public final class CListFullLoadTask implements Runnable {

    final CListFullView view;

    public CListFullLoadTask(CListFullView view) {
        this.view = view;
    }

    public void run() {
        CListFullView.setLoading(view, true);
        try {
            // Every call passes an empty string and 0 for two of loadList's arguments; the page is
            // whatever the view holds when this thread runs.
            CListFullView.setResult(view, ApiClient.loadList(CListFullView.getOwnerContext(view),
                    CListFullView.getTarget(view), "", CListFullView.getPage(view), 0,
                    CListFullView.getExtraParam(view)));
            CListFullView.setFailed(view, false);
            if (!CListFullView.getResult(view).status.success) {
                final ReplyStatus result = CListFullView.getResult(view).status;
                final String text = CListFullView.getResult(view).status.message;
                CListFullView.getUiHandler(view).post(new CListFullShowResultTask(this, result, text));
            } else {
                CListFullView.postUpdate(view);
            }
        } catch (final Exception e) {
            // Loading is cleared so a later scroll can start another load; the error display is
            // posted to the UI handler because this thread must not touch views.
            CListFullView.setLoading(view, false);
            // 不成功的显示逻辑
            CListFullView.getUiHandler(view).post(new LoadErrorTask(this, e));
        }
    }
}
