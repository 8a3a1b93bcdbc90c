/*
 * Menu item that opens a single-choice dialog for small, medium or large text, preselecting the
 * size saved in the "htmlshow" preferences.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	
	final ContentShowView contentView;
	
	public TextSizeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The saved value is a text appearance style id, and when none is saved it counts as
		// small. Small maps to 0, medium to 1 and any other value to 2.
		int savedStyle = contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("txtSize", android.R.style.TextAppearance_Small);
		int i = 0;
		if(savedStyle == android.R.style.TextAppearance_Small) i = 0;
		else if(savedStyle == android.R.style.TextAppearance_Medium) i = 1;
		else i = 2;
		// The dialog is kept on the view, and the choice is handled by SingleChoiceListener.
		contentView.dialog = new AlertDialog.Builder(contentView.context).setIcon(R.drawable.alert_icon).setTitle(R.string.txtSize).setSingleChoiceItems(
	       		new CharSequence[] {
	             contentView.context.getString(R.string.txtSizes), 
	             contentView.context.getString(R.string.txtSizem), 
	             contentView.context.getString(R.string.txtSizel),  
	           }, i, new SingleChoiceListener(this)).show();
		return false;
	}
}
