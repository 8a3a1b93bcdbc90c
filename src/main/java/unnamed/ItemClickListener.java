/*
 * Runs a page item's action when its row is clicked: the first action marked selected wins,
 * otherwise the first in the list, and ActionDispatcher receives it with the layout's context. A
 * null or empty action list does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.component.ModulePageLayout;

public final class ItemClickListener implements View.OnClickListener {

	private ModulePageLayout layout; 
	private PageItem item;
	
	public ItemClickListener(ModulePageLayout layout, PageItem item)  {
		this.layout = layout;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (this.item.actions != null && this.item.actions.size() > 0) {
			ActionItem ai = (ActionItem) this.item.actions.get(0);
			
			for (int i = 0; i < this.item.actions.size(); i++) {
				if (((ActionItem) this.item.actions.get(i)).selected)
				{
					ai = (ActionItem) this.item.actions.get(i);
					break;
				}
			}
			
			// Several actions send the item along wrapped in an InnerItem built with true and
			// null; a single action is dispatched with null instead.
			if (this.item.actions.size() > 1) {
				InnerItem i = new InnerItem(true, null, item);
				ActionDispatcher.dispatch(ModulePageLayout.getContext(this.layout), ai, i);
			}
			else if (this.item.actions.size() == 1 && ai != null) {
				ActionDispatcher.dispatch(ModulePageLayout.getContext(this.layout), ai, null);
			}
		}
	}
}
