/*
 * On each touch, hides the input method and sets whether the activity's touch view accepts
 * touches. While the gallery shows an item other than the first, touches are turned off; in every
 * other case they are turned on.
 */
package unnamed;

import android.view.MotionEvent;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class TouchLockListener implements TouchCallback {
	
	private WeShopDetailPageView view;

	public TouchLockListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(view).hideInputMethod();
		if (WeShopDetailPageView.isShowingGallery(view) == true) {
			if (WeShopDetailPageView.getGallery(view).getSelectedItemPosition() != 0) {
				WeShopDetailPageView.getActivity(view).touchView.setTouchable(false);
			} else {
				WeShopDetailPageView.getActivity(view).touchView.setTouchable(true);
			}
		} else {
			WeShopDetailPageView.getActivity(view).touchView.setTouchable(true);
		}
	}
}
