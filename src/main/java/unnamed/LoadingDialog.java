/*
 * Builds a progress dialog that shows the loading string and that the back key cannot cancel;
 * create is the only way to get one because the constructor is private.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.a21.client424686.R;

/**
 * The wait dialog shown while a request runs.
 */
public final class LoadingDialog extends ProgressDialog
{
	private LoadingDialog(Context context)
	{
		super(context);
	}

	public static LoadingDialog create(Context context)
	{
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		return dialog;
	}
}
