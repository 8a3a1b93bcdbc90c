/*
 * A click on the bar's background calls hide on the menu bar; this class holds only that
 * reference.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.BaseMenuBar;

/**
 * 菜单栏背景的点击监听器
 * 当菜单栏暂时弹出的时候，隐藏它
 */
public final class MenuBarClickListener implements View.OnClickListener {

    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public void onClick(View v) {
        menuBar.hide();
    }

}
