/*
 * Scheduler task that does no UI work itself: each tick posts a ProgressUpdateTask to the
 * activity's handler, so the update runs on that handler's thread.
 */
package unnamed;

import cn.a21.client424686.MediaPlayerActivity;

final class ProgressScheduleTask implements Runnable
{
    final MediaPreparedListener preparedListener;

    ProgressScheduleTask(MediaPreparedListener listener)
    {
        preparedListener = listener;
    }

    @Override
    public final void run()
    {
    	MediaPlayerActivity.getHandler(preparedListener.activity).post(new ProgressUpdateTask(this));
    }
}
