/*
 * Holds a shake view and, on triggerShake, calls handleShake on the handler CShakeView returns for
 * it.
 */
package unnamed;

import cn.a21.client424686.view.CShakeView;

public class ShakeViewWrapper {
    public final CShakeView shakeView;

    public ShakeViewWrapper(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    public void triggerShake() {
        CShakeView.getShakeHandler(shakeView).handleShake();
    }
}
