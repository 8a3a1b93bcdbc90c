/*
 * Menu row click handler that runs the menu bar's action callback when one is set; with no
 * callback, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.BaseMenuBar;

final class MenuActionClickListener implements View.OnClickListener {

    private MenuAdapter adapter;

    MenuActionClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (BaseMenuBar.getActionCallback(adapter.menuBar) != null)
            BaseMenuBar.getActionCallback(adapter.menuBar).onAction();
    }

}
