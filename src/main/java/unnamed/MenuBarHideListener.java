/*
 * Keeps the menu bar's flags in step with its hide animation. Animating is set when the animation
 * starts; at the end the bar is marked hidden, and then animating is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.a21.client424686.view.BaseMenuBar;

public final class MenuBarHideListener implements Animation.AnimationListener {

    private BaseMenuBar menuBar;

    public MenuBarHideListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BaseMenuBar.setShown(menuBar, false);
        BaseMenuBar.setAnimating(menuBar, false);
    }

}
