/*
 * Mirrors the hide listener for the show animation. Animating is set at the start; at the end
 * shown is set true, and then animating is cleared. Repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.a21.client424686.view.BaseMenuBar;

public final class MenuBarShowListener implements Animation.AnimationListener {

    private BaseMenuBar menuBar;

    public MenuBarShowListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    public void onAnimationEnd(Animation animation) {
        // 菜单浮出了，记下这个状态
        BaseMenuBar.setShown(menuBar, true);
        BaseMenuBar.setAnimating(menuBar, false);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }

}
