/*
 * Touch listener that drags the user info container by changing its top margin, using the offset
 * held in the view's drag state. While moving with a negative offset it sets the margin from half
 * the offset, and it shows the hint once the offset is below -100. On release past -100 it calls
 * onDragReleased, and otherwise it hides the hint; then, for both up and outside events, it starts
 * a StepProgressTask from the current margin. It always returns false, so the event is never
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopPanelTouchListener implements
        View.OnTouchListener {
    private WeShopUserInfoView userInfoView;

    public ShopPanelTouchListener(
            WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // ACTION_UP is handled twice: here for the hint and release callback, and again below
            // for the StepProgressTask.
            if (WeShopUserInfoView.getDragState(userInfoView).offset < -100) {
                WeShopUserInfoView.onDragReleased(userInfoView);
            } else {
                WeShopUserInfoView.getHintView(userInfoView).setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopUserInfoView
                .getUserInfoContainer(userInfoView).getLayoutParams();
        if (WeShopUserInfoView.getDragState(userInfoView).offset < 0
                && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (WeShopUserInfoView.getDragState(userInfoView).offset < -100) {
                WeShopUserInfoView.getHintView(userInfoView).setVisibility(View.VISIBLE);
            }
            // The top margin is minus the sum of 150dp in pixels and half the offset. With 150dp
            // at 300px and an offset of -240 it is -(300 + -120) = -180; integer division
            // truncates an odd offset toward zero.
            params.setMargins(
                    0,
                    -(DeviceUtil.dpToPx(
                            WeShopUserInfoView.getActivity(userInfoView), 150.0F) + WeShopUserInfoView
                            .getDragState(userInfoView).offset / 2),
                    0, 0);
            WeShopUserInfoView.getUserInfoContainer(userInfoView).setLayoutParams(params);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // The distance passed on is 150dp in pixels minus the absolute top margin, so the
            // example above gives 300 - 180 = 120, sent with -10 to StepProgressTask.
            int size = DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView),
                    150.0F)
                    - Math.abs(((LinearLayout.LayoutParams) WeShopUserInfoView
                            .getUserInfoContainer(userInfoView).getLayoutParams()).topMargin);
            new StepProgressTask(userInfoView).execute(new Integer[] {
                    size, -10 });
        }
        return false;
    }
}
