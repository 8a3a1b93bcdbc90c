/*
 * Builds the two pages of a flip animation on each next-page message (what == 1). It clears both
 * flipper slots, puts the current page in the first and the following one in the second, then
 * advances the layout's page index, wrapping to zero. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.a21.client424686.component.ModulePageLayout;

public final class PageFlipHandler extends Handler {

	private FlipViewHolder holder;
	private int pageCount;
	private ModulePageLayout layout;
	private PageConfig config;
	private ViewProvider adapter;
	private View currentView; 
	
	public PageFlipHandler(ModulePageLayout layout, int pageCount, FlipViewHolder holder, PageConfig config, ViewProvider adapter, View currentView) {
		super();
		this.layout = layout;
		this.pageCount = pageCount;
		this.holder = holder;
		this.config = config;
		this.adapter = adapter;
		// The field is left null, so each getView call below receives no view to recycle.
		this.currentView = null;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg.what == 1) { //next page
			if (pageCount > 1) {
				holder.flipper.setAnimation(config.animation);
				
				// remove views
				holder.flipper.first.removeAllViews();
				holder.flipper.second.removeAllViews();
				
				//flip to next page
				if (ModulePageLayout.getPageIndex(layout) + 1 >= pageCount) {
					holder.flipper.first.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), currentView, null));
					holder.flipper.second.addView(adapter.getView(0, currentView, null));
					ModulePageLayout.setPageIndex(layout, 0);
				}
				else {
					holder.flipper.first.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), currentView, null));
					holder.flipper.second.addView(adapter.getView(ModulePageLayout.getPageIndex(layout) + 1, currentView, null));
					ModulePageLayout.nextPageIndex(layout);
				}
			}
			else {
				// With a single page the slots are not cleared and no animation is set; only the
				// page at the current index is added.
				holder.flipper.first.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), currentView, null));
			}
		}
	}
}
