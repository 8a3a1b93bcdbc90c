/*
 * Toggles playback of the activity's media player and swaps the button icon to match. While
 * playing, a click shows the play icon and pauses. Otherwise it shows the pause icon and starts,
 * so the icon shows the action the next click will take.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MediaPlayerActivity;
import cn.a21.client424686.R;

public final class PlayPauseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
        if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying())
        {
        	MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_playmode_play);
        	MediaPlayerActivity.getMediaPlayer(activity).pause();
        }
        else
        {
        	MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_playmode_pause);
        	MediaPlayerActivity.getMediaPlayer(activity).start();
        }
	}
}
