/*
 * Dialog click handler that does nothing for any button; the view argument is neither used nor
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(WeShopLoginView view)
	{
		
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
