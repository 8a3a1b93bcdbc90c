package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

/**
 * Click handler that runs the first action of the result with the host item's extra.
 */
public final class ActionItemClickListener implements View.OnClickListener {

    private ActionView view;
    private ApiResult result;

    public ActionItemClickListener(ActionView view, ApiResult result) {
        this.view = view;
        this.result = result;
    }

    public void onClick(View v) {
        // Throws if result.actions is empty, because index 0 is read without a check.
        ActionView.performAction(view, ActionView.getActivity(view), (ActionItem) result.actions.get(0), ActionView.getHostItem(view).extra);
    }

}
