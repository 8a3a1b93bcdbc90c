package unnamed;

import android.content.DialogInterface;
import android.webkit.WebChromeClient;

/**
 * The JavaScript alert dialog's button: closes it.
 */
final class JsAlertDismissListener implements DialogInterface.OnClickListener
{
	/**
	 * The owner argument is not kept, and every button only closes the dialog.
	 */
	JsAlertDismissListener(WebChromeClient owner)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
