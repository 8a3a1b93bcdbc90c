/*
 * Records which cart row's quantity field was touched, and that row's current quantity, on the
 * shared cart view. CartAdapter uses the recorded position to restore focus on rebind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.view.WeShopCartView;

final class ItemTouchListener implements View.OnTouchListener {
    private CartAdapter adapter;
    private int position;

    ItemTouchListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        WeShopCartView.setFocusedPosition(adapter.cartView, position);
        // The quantity is read through the position just stored, which is the same row as
        // position.
        WeShopCartView.setFocusedQuantity(adapter.cartView, ((CartItem) adapter.items.get(WeShopCartView.getFocusedPosition(adapter.cartView))).quantity);
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and click handling.
        return false;
    }
}
