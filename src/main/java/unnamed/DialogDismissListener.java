package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.BaseActivity;

/**
 * Closes the dialog when pressed; the activity argument is not kept.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener{
	
	public DialogDismissListener(BaseActivity activity)
	{
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{	 
		dialog.dismiss();
	}
	
}
