package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

/**
 * Loop, for as long as the page is open, that moves the gallery one item every three seconds,
 * bouncing between the first and last picture.
 */
public final class AutoScrollRunnable implements Runnable {

    private WeShopDetailPageView pageView;

    public AutoScrollRunnable(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void run() {
        while (!WeShopDetailPageView.getActivity(pageView).isFinishing()) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The position is read before moving, so the direction flips on the step whose move
            // reaches an end, never past it.
            int i = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
            // Each automatic step clears the touch flag.
            WeShopDetailPageView.setUserTouched(pageView, false);
            if (WeShopDetailPageView.isScrollingBack(pageView)) {
                WeShopDetailPageView.getUiHandler(pageView).post(() -> WeShopDetailPageView.getGallery(pageView).showPrevious());
                // moved to the first item: reverse direction
                if (i <= 1)
                    WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
                // Skips the forward step so only one move happens per pass.
                continue;
            }
            WeShopDetailPageView.getUiHandler(pageView).post(() -> WeShopDetailPageView.getGallery(pageView).showNext());
            // moved to the last item: reverse direction
            if (i >= -2 + WeShopDetailPageView.getDetail(pageView).item.images.size())
                WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
        }
    }
}
