/*
 * Menu item that flips the image setting in the "htmlshow" preferences, retitles the item and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;
	
	public ToggleImageMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sharedPreferences = contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Flips between 0 and 1: the default 1 becomes 0, and 0 becomes 1.
		int i = (1 + sharedPreferences.getInt("ShowImg", 1)) % 2;
		editor.putInt("ShowImg", i);
		editor.commit();
		item.setTitle(i == 0 ? contentView.context.getString(R.string.noimg) : contentView.context.getString(R.string.img));
		// Resetting to page 1 makes the load task start a fresh content buffer.
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
