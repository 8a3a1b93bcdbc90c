/*
 * Click handler fixed to one position: each click calls the activity's selectItem with that
 * position and true.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

public final class PositionClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int position;

    public PositionClickListener(BaseActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        activity.selectItem(position, true);
    }
}
