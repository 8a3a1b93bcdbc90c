/*
 * Click listener for the message history view that ignores its constructor argument and does
 * nothing on click.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(WeShopMessageHistroyListView view) {
    }

    @Override
    public final void onClick(View v) {
    }
}
