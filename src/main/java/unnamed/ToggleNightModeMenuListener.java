/*
 * Menu item that flips night mode in the "htmlshow" preferences, retitles the item to match and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ContentShowView;

public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;
	
	public ToggleNightModeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sharedPreferences = contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The stored flag is negated; the title uses the new value, so turning night mode on shows
		// the nightmode_y text.
		boolean bool = sharedPreferences.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", !bool);
		editor.commit();
		item.setTitle(!bool ? contentView.context.getString(R.string.nightmode_y) : contentView.context.getString(R.string.nightmode_n));
		// Resetting to page 1 makes the load task start a fresh content buffer.
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
	
}
