/*
 * Handles a choice in a list dialog built from a failed reply status. An index below the action
 * count dispatches that action. The index just past the actions starts a new load thread unless
 * retry is disabled, and any other index does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private ReplyStatus result;
    private Context context;
    private CharSequence[] sequences;

    public ModulePageItemClickListener(ModulePageView view, ReplyStatus result, Context context, CharSequence[] sequences) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With 2 actions, items 0 and 1 dispatch actions and item 2 retries the load.
        if (i < result.actions.size()) {
            ActionDispatcher.dispatch(context, (ActionItem) result.actions.get(i), null);
        } else if (i == result.actions.size() && !result.retryDisabled) {
        (new Thread(ModulePageView.getLoadTask(view))).start();
        } else {
            CharSequence[] items = sequences;
        }
    }
}
