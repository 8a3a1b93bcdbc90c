/*
 * Handles a tap in an action dialog by its row index. Rows below item.actions.size() dispatch that
 * action, the next row loads more on a background thread unless retry is disabled, and the last
 * row of options finishes the activity. With 3 actions and 5 options, rows 0–2 dispatch, 3 loads
 * more and 4 closes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.ActionView;

/**
 * Action对话框中按钮的监听器
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    private ActionView view;
    private ReplyStatus item;
    private CharSequence[] options;

    public ActionDialogClickListener(ActionView view, ReplyStatus item,
                                     CharSequence[] options) {
        this.view = view;
        this.item = item;
        this.options = options;
    }

    public void onClick(DialogInterface dialog, int which) {
        // If retryDisabled is set and options has 4 entries, row 3 skips the second branch and
        // matches options.length - 1, so it closes the page.
        if (which < item.actions.size()) {
            // 点击的是Action项
            ActionDispatcher.dispatch(ActionView.getActivity(view), (ActionItem) item.actions.get(which), null);
        } else if (which == item.actions.size() && !item.retryDisabled) {
            // 点击的是"更多"按钮并且确定还有更多的项
            ActionView.getLoadingDialog(view).show();
            // The loading dialog is shown before the thread starts, so it is already up when the
            // task begins.
            new Thread(ActionView.getLoadMoreTask(view)).start();
        } else if (which == options.length - 1) {
            // 点击的是最后一项，关闭页面
            ActionView.getActivity(view).finish();
        }
    }

}
