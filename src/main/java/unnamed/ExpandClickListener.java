/*
 * Toggles the detail panel of the product page between expanded and collapsed by turning the arrow
 * and starting a HeightAnimTask that changes the panel height step by step. HeightAnimTask flips
 * the collapsed flag and clears the animating flag when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView pageView;
	
	public ExpandClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
    @Override
    public final void onClick(View view)
    {
        // Clicks while an animation runs are ignored; HeightAnimTask sets this flag in its
        // onPreExecute.
        if(!WeShopDetailPageView.isAnimating(pageView)) {
            if(WeShopDetailPageView.isCollapsed(pageView).booleanValue()) {
            	// The panel is made visible before growing. The task gets its current height and a
            	// step of 15, so a height of 300 takes 20 steps and then a short bounce.
            	WeShopDetailPageView.getDetailPanel(pageView).setVisibility(View.VISIBLE);
                // View.setRotation exists only from Honeycomb, hence the version guard.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                	WeShopDetailPageView.getArrowView(pageView).setRotation(180F);
                (new HeightAnimTask(pageView)).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getDetailPanel(pageView).getHeight())), Integer.valueOf(15) });
            } else {
                // Collapsing uses a step of -22 and no bounce; HeightAnimTask hides the panel when
                // it finishes.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                	WeShopDetailPageView.getArrowView(pageView).setRotation(360F);
                (new HeightAnimTask(pageView)).execute(new Integer[] {
                    Integer.valueOf(Math.abs(WeShopDetailPageView.getDetailPanel(pageView).getHeight())), Integer.valueOf(-22)
                });
            }
        }
    }
}
