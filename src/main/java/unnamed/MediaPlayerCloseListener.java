/*
 * Close button handler that finishes the media player activity on each click.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MediaPlayerActivity;

public final class MediaPlayerCloseListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public MediaPlayerCloseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
