/*
 * Holds a logistics row's date, time, content and root views, so LogisticAdapter can rebind a
 * recycled row without looking them up again.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView dateView;
    TextView timeView;
    TextView contentView;
    RelativeLayout rootLayout;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}
