/*
 * Plays the ActionItem's target. onCreate wires the play button, seek bar and close to their
 * listeners, then prepares the MediaPlayer asynchronously, and MediaPreparedListener handles the
 * ready player. The listeners reach the player, the views, the main handler and the single-thread
 * scheduler through the static getters. onDestroy stops the scheduler and the pending posts before
 * it releases the player.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.MediaPlayerCloseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.UrlBuilder;

/**
 * Plays the media its ActionItem's Target names (a path on the backend or a full URL): play and
 * pause, a seek bar, the time played, and close.
 */
public class MediaPlayerActivity extends Activity
{
	private MediaPlayer mediaPlayer;
	private ImageView playButton;
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;
	private Handler handler = new Handler();
	/**
	 * One background thread for scheduled work; it is shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		seekBar = (SeekBar) findViewById(R.id.media_seekbar);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaPlayerCloseListener(this));
		// Throws if the extra is missing.
		String url = ((ActionItem) getIntent().getSerializableExtra("ActionItem")).target;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try
		{
			// Targets starting with "http" (which includes "https") are used unchanged; any other
			// target goes through UrlBuilder.getBaseUrl.
			mediaPlayer.setDataSource(url.startsWith("http") ? url : UrlBuilder.getBaseUrl(this, url));
			// prepareAsync returns at once; the prepared listener is called once the media is
			// ready.
			mediaPlayer.prepareAsync();
		}
		catch (Exception e)
		{
			// Only exceptions thrown by setDataSource or prepareAsync land here; they show the
			// network error message.
			ActionDispatcher.showMessage(this, getString(R.string.network_error), null);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The scheduler and queued handler posts are stopped first, so none of them reaches the
		// player after release.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		super.onDestroy();
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity)
	{
		return activity.mediaPlayer;
	}

	/** The play/pause button. */
	public static ImageView getPlayButton(MediaPlayerActivity activity)
	{
		return activity.playButton;
	}

	/** Shown until the media is ready. */
	public static View getLoadingView(MediaPlayerActivity activity)
	{
		return activity.loadingView;
	}

	/** The time played and the length. */
	public static TextView getTimeView(MediaPlayerActivity activity)
	{
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity)
	{
		return activity.titleView;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity)
	{
		return activity.seekBar;
	}

	public static Handler getHandler(MediaPlayerActivity activity)
	{
		return activity.handler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity)
	{
		return activity.scheduler;
	}

	/** ms as minutes:seconds, e.g. 90000 as "01:30". */
	public static String formatTime(int ms)
	{
		// Minutes are not wrapped into hours: 3723000 ms gives "62:03", and 6000000 ms gives
		// "100:00", since %02d only pads to two digits.
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}
}
