/*
 * Robolectric tests for the picture strip and the media player, each run against a StubBackend
 * started before and stopped after it. backend.hits counts requests per path, which tells which
 * pictures the strip and the picture dialog fetched, and how often. The media tests register the
 * clip's length or failure with ShadowMediaPlayer before building MediaPlayerActivity, then drive
 * it through its views and the main looper's clock.
 */
package cn.a21.client424686;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import cn.a21.client424686.component.LayoutImageView;
import unnamed.ImageRef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture strips and the media player, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest
{
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	@Test
	public void tappedThumbnailOpensThatPictureInTheDialog() throws Exception
	{
		main activity = Backend.startMain();
		List<ImageRef> images = new ArrayList<ImageRef>();
		// Ten pictures are given, but the strip is expected to show only 8 of them.
		for (int i = 0; i < 10; i++)
			images.add(new ImageRef("/img/pic" + i + ".png"));
		LayoutImageView strip = new LayoutImageView(activity, null);
		activity.contentLayout.addView(strip);
		strip.setImageResource(activity, images);
		List<View> thumbnails = new ArrayList<View>();
		// The strip's children are rows and each row holds thumbnails; they are collected in row
		// order, so index 5 is the sixth picture.
		for (int r = 0; r < strip.getChildCount(); r++)
			for (int c = 0; c < ((ViewGroup) strip.getChildAt(r)).getChildCount(); c++)
				thumbnails.add(((ViewGroup) strip.getChildAt(r)).getChildAt(c));
		assertEquals(8, thumbnails.size());
		// Both thumbnails must have fetched their pictures once before clicks, so the counts below
		// start at 1.
		Backend.waitFor(() -> backend.hits.containsKey("/img/pic7.png") && backend.hits.containsKey("/img/pic5.png"));

		thumbnails.get(5).performClick();
		// The click starts the dialog right away, so the intent is read without waiting.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("/img/pic5.png", intent.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		// The dialog fetches the tapped picture a second time (count 2), while the other picture
		// stays at 1 fetch.
		Backend.waitFor(() -> backend.hits.get("/img/pic5.png") == 2);
		assertEquals(1, (int) backend.hits.get("/img/pic7.png"));

		thumbnails.get(7).performClick();
		assertEquals("/img/pic7.png", shadowOf(activity).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void mediaEntryPlaysPausesSeeksShowsProgressAndCloses() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Media player");
		assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
		// The seed's clip lasts 30 s; the shadow player plays it without decoding it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/clip.wav"), new ShadowMediaPlayer.MediaInfo(30000, 0));
		// The media info has to be registered before setup, which is where the activity opens the
		// clip.
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		MediaPlayer player = MediaPlayerActivity.getMediaPlayer(activity);
		TextView time = (TextView) activity.findViewById(R.id.media_time);
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.media_seekbar);
		Backend.waitFor(() -> player.isPlaying());
		assertEquals(View.GONE, activity.findViewById(R.id.media_loading).getVisibility());

		// Moves the main looper on by 15 s of the 30 s clip, so the time text and the seek bar can
		// catch up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Backend.waitFor(() -> time.getText().toString().equals("00:15 / 00:30"));
		// 15 s of 30 s is half of the seek bar's expected 100 steps, which gives 50.
		assertEquals(50, seekBar.getProgress());

		ImageView play = (ImageView) activity.findViewById(R.id.media_play);
		play.performClick();
		assertFalse(player.isPlaying());
		// While paused, the button shows the play image; while playing, it shows the pause image.
		assertEquals(R.drawable.btn_playmode_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.btn_playmode_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		// Calls the listener directly as if the user moved the bar. 80 of 100 steps of 30,000 ms
		// is 24,000 ms, shown as 00:24.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 80, true);
		Backend.waitFor(() -> time.getText().toString().equals("00:24 / 00:30"));

		activity.findViewById(R.id.media_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mediaThatCannotBeOpenedShowsTheNetworkError() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Media player");
		// Makes the shadow player throw IOException for this clip; it is registered before setup
		// so that opening the clip fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource(backend.baseUrl() + "/media/clip.wav"), new IOException("unreachable"));
		Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Network error, please try again later", shadowOf(Backend.dialog()).getMessage().toString());
	}
}
