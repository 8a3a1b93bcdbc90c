/*
 * Handles the text-size choice. It stores the chosen style id under "txtSize" in the "htmlshow"
 * preferences, closes the dialog, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The text size chosen: kept as its style and the content shown again with it.
 */
final class SingleChoiceListener implements DialogInterface.OnClickListener
{
	/**
	 * The index which picks the style: 0 small, 1 medium, 2 large; any other index would throw.
	 */
	private static final int[] STYLES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large};
	private final TextSizeMenuListener listener;

	SingleChoiceListener(TextSizeMenuListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		listener.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", STYLES[which]).commit();
		listener.contentView.dialog.dismiss();
		listener.contentView.CurrentPage = 1;
		new Thread(listener.contentView.loadContent).start();
	}
}
