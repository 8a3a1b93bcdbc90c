/*
 * On a click, shows a confirmation dialog over the HTML mode activity; its positive button hands
 * on to AppExitClickListener with this listener, and the negative button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;

/**
 * The HTML mode toolbar's exit button: asks before the app closes.
 */
final class HtmlModeExitListener implements View.OnClickListener
{
	final HtmlModeInitTask task;

	HtmlModeExitListener(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(task.holder.activity).setIcon(R.drawable.title_alert).setTitle(R.string.main_tip).setMessage(R.string.raccounthalerterrormessage)
				.setPositiveButton(R.string.btn_positive, new AppExitClickListener(this)).setNegativeButton(R.string.btn_negative, null).show();
	}
}
