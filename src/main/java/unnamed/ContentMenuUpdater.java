/*
 * Stores the given menu on the content view and reloads it, passing true only when the view's
 * OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.a21.client424686.view.ContentShowView;

public class ContentMenuUpdater {
    public final ContentShowView contentView;

    public ContentMenuUpdater(ContentShowView contentView) {
        this.contentView = contentView;
    }
    
    public void updateMenu(Menu menu) {
        contentView.mMenu = menu;
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
