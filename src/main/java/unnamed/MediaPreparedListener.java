/*
 * Runs once the media player is prepared. It swaps the loading view for the time view, sets the
 * title to a fixed string, and starts playback. It then schedules ProgressScheduleTask on the
 * activity's scheduler every second, after a one-second delay.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.View;

import cn.a21.client424686.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements OnPreparedListener
{
    /**
     * Package-visible so the progress tasks can reach the activity.
     */
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
    	MediaPlayerActivity.getTitleView(activity).setText("film");
    	mediaPlayer.start();
    	MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressScheduleTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
	}
}
