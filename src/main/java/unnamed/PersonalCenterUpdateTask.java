/*
 * Applies a successful personal center response on the handler's thread. It marks the state
 * loaded, updates the count and status texts, and stores a new avatar URL when one came back.
 */
package unnamed;

import cn.a21.client424686.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateTask implements Runnable {
    PersonalCenterUpdateTask(PersonalCenterLoadTask loadTask, ImageFetchResult result) {
        this.parent = loadTask;
        this.response = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getState(this.parent.view).loaded = true;
        // updateCount++ is postfix, so the text shows the current count before it grows. For
        // example, a count of 0 shows the count label, a space and 0, and leaves 1 for the next
        // update.
        WeShopPersonalCenterView.getCountText(this.parent.view).setText(WeShopPersonalCenterView.getContext(this.parent.view).getResources().getString(R.string.personal_count) + ' ' + WeShopPersonalCenterView.getState(this.parent.view).updateCount++);
        WeShopPersonalCenterView.getStatusText(this.parent.view).setText(WeShopPersonalCenterView.getContext(this.parent.view).getResources().getString(R.string.personal_status));
        // The stored avatar URL is replaced only by a non-null one, so a response without an
        // avatar keeps the previous value.
        if (this.response.avatarUrl != null) {
            WeShopPersonalCenterView.getState(this.parent.view).avatarUrl = this.response.avatarUrl;
        }
    }

    private PersonalCenterLoadTask parent;
    private ImageFetchResult response;
}
