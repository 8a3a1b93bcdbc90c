/*
 * Refreshes the time label and seek bar from the media player's position, and does so only while
 * it is playing, so a paused player leaves both as they were.
 */
package unnamed;

import cn.a21.client424686.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable
{
	private ProgressScheduleTask task;

	ProgressUpdateTask(ProgressScheduleTask scheduleTask)
    {
    	task = scheduleTask;
    }

	@Override
    public final void run()
    {
		if (MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).isPlaying())
        {
			// The position is kept as a float so the ratio below is computed in floating point.
			// For example, 30000 of 120000 ms with a seek bar maximum of 1000 sets progress 250.
			float currentPos = MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).getCurrentPosition();
	        int totalDur = MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).getDuration();
	        MediaPlayerActivity.getTimeView(task.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int)currentPos) + " / " + MediaPlayerActivity.formatTime(totalDur));
	        MediaPlayerActivity.getSeekBar(task.preparedListener.activity).setProgress((int)((currentPos / totalDur) * MediaPlayerActivity.getSeekBar(task.preparedListener.activity).getMax()));
        }
    }
}
