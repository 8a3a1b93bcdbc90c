/*
 * Forwards every touch on the view to the activity's onScreenTouch hook and returns false, so the
 * event is never consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.BaseActivity;

public final class BaseActivityTouchListener2 implements View.OnTouchListener {
    private BaseActivity activity;

    public BaseActivityTouchListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.onScreenTouch();
        return false;
    }
}
