package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

/**
 * Click handler that runs the first action of the list with the host item's extra.
 */
public final class ActionItemClickListener implements View.OnClickListener {

    private ActionView view;
    private ApiResult list;

    public ActionItemClickListener(ActionView view, ApiResult list) {
        this.view = view;
        this.list = list;
    }

    public void onClick(View v) {
        // Throws if list.actions is empty, because index 0 is read without a check.
        ActionView.performAction(view, ActionView.getActivity(view), (ActionItem) list.actions.get(0), ActionView.getHostItem(view).extra);
    }

}
