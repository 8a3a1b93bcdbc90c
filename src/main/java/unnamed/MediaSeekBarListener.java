/*
 * Seeks the activity's media player when the user drags the seek bar; touch start and stop are
 * ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.a21.client424686.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user changes seek, so progress set by code does not trigger a seek; the position is
        // progress over max times duration, e.g. 30 of 100 on a 200000 ms track seeks to 60000.
        if (z) {
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int) ((((double) i) * 1.0d) / ((double) seekBar.getMax()) * ((double) MediaPlayerActivity.getMediaPlayer(activity).getDuration())));
            seekBar.setProgress(i);
        }
    }
}
