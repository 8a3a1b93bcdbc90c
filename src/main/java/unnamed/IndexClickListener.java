/*
 * Click handler bound to a fixed index: each click calls the activity's selectItem with that index
 * and true.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

public final class IndexClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public IndexClickListener(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.selectItem(index, true);
    }
}
