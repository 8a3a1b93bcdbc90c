/*
 * Handles a tap on one logistic option. It marks that option as the only selected one, redraws the
 * option list, shows the loading dialog and starts LogisticLoader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener
{
	final WeShopLogisticView view;
	private List items;
    final ActionItem item;
    
    public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item)
    {
    	this.view = view;
    	this.items = items;
    	this.item = item;
    }
    
	public final void onClick(View v)
	{
		// Clearing every entry first leaves exactly one option selected.
		for(int i = 0; i < this.items.size(); i++)
		{
			((ActionItem)this.items.get(i)).selected = false;
		}
		
		this.item.selected = true;
		this.view.fillItems(this.items, WeShopLogisticView.getItemContainer(this.view));
		
		WeShopLogisticView.getLoadingDialog(this.view).show();
		new Thread(new LogisticLoader(this)).start();
	}
}
