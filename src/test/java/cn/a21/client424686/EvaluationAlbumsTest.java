/*
 * Robolectric tests drive the order-evaluation page and its picture picker from the home screen,
 * against a stub backend started before each test and stopped after it. The nested content
 * provider, registered under the "media" authority, lists the device's pictures. The content
 * resolver's shadow returns the same small PNG for ids 1 to 12 and accepts a write to id 13, so
 * the picker can list albums, read thumbnails and store one camera shot. Helpers find views by
 * their shown text, open the picker while keeping its intent, open an album and tap grid cells.
 * Tests then pass the picker's result back to the evaluation page with receiveResult. The static
 * sign-in fields on MyApplication are set before each test and cleared after it, so a test that
 * signs out mid-way leaves nothing behind.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.EvaluationEndpoints;
import backend.StubBackend;
import unnamed.SelectedPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's evaluation (home entry "Evaluate order 101"), its picture picker over the device's
 * albums (a media store stand-in with a Camera album of 10 pictures and Downloads of 2) and the
 * goods gallery; user "1" is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAlbumsTest
{
	/**
	 * Kept so stopBackend can stop it and tests can read its per-path hit counts.
	 */
	private StubBackend backend;
	/**
	 * Set by openPicker; the same intent has to be handed back to receiveResult so the evaluation
	 * page's pending request matches the result.
	 */
	private Intent pickerIntent;

	/** The device's pictures: rows {id, bucket id, bucket name}, newest first; one taken joins Camera. */
	public static class Media extends ContentProvider
	{
		/**
		 * Each row's id is the list size plus one when it is added, so ids follow insertion order:
		 * deviceHasPictures adds Downloads first (ids 1 and 2), then Camera (ids 3 to 12).
		 */
		final List<Object[]> rows = new ArrayList<Object[]>();

		/**
		 * Appends count rows to one bucket, continuing the id sequence from the rows already
		 * present.
		 */
		void add(String bucket, String name, int count)
		{
			for (int i = 0; i < count; i++)
				rows.add(new Object[] {rows.size() + 1, bucket, name});
		}

		public boolean onCreate()
		{
			return true;
		}

		/**
		 * Ignores projection, selection and sort and returns every row in reverse insertion order,
		 * so the highest id (the newest picture, or a photo just taken) comes first.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "bucket_id", "bucket_display_name"});
			for (int i = rows.size() - 1; i >= 0; i--)
				cursor.addRow(rows.get(i));
			return cursor;
		}

		/**
		 * Every insert joins bucket "1", Camera; with the 12 rows from deviceHasPictures the new
		 * id is 13, which is the uri given an output stream there.
		 */
		public Uri insert(Uri uri, ContentValues values)
		{
			rows.add(new Object[] {rows.size() + 1, "1", "Camera"});
			return ContentUris.withAppendedId(uri, rows.size());
		}

		/**
		 * Every uri reports the same PNG type.
		 */
		public String getType(Uri uri)
		{
			return "image/png";
		}

		/**
		 * Nothing is ever removed or changed; delete and update both report zero rows.
		 */
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	/**
	 * Encodes a blank 8 by 8 RGB image with ImageIO, so code that decodes the pictures gets a real
	 * PNG.
	 */
	static byte[] png() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		// The session lives in static fields, so it must be set again for each test.
		MyApplication.userId = "1";
		MyApplication.loggedIn = true;
	}

	@After
	public void stopBackend()
	{
		backend.stop();
		// Clears the static session so the next test does not inherit a signed-in user.
		MyApplication.signOut();
	}

	private static void deviceHasPictures() throws Exception
	{
		// Registers a fresh provider for each call, so tests that never call this have no pictures
		// to offer.
		Media media = Robolectric.setupContentProvider(Media.class, "media");
		media.add("2", "Downloads", 2);
		media.add("1", "Camera", 10);
		byte[] png = png();
		ShadowContentResolver files = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		// Ids 1 to 12 match the 12 rows added above; the supplier builds a new stream on each
		// read, so a picture can be opened more than once.
		for (int id = 1; id <= 12; id++)
			files.registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), () -> new ByteArrayInputStream(png));
		// Id 13 is the next id insert hands out, so a camera photo's write has somewhere to go.
		files.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 13), new ByteArrayOutputStream());
	}

	private static BaseActivity openEvaluation() throws Exception
	{
		// Starts the home screen, taps its entry and opens the intent that tap produced.
		return Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Evaluate order 101"));
	}

	private BaseActivity openPicker(BaseActivity evaluation) throws Exception
	{
		// The button's click starts the picker for a result; its intent is read from the shadow
		// and opened here by hand.
		find(evaluation.contentLayout, "Add pictures").performClick();
		pickerIntent = shadowOf(evaluation).getNextStartedActivityForResult().intent;
		return Backend.open(pickerIntent);
	}

	private static TextView find(View root, String text)
	{
		// Depth-first search that returns the first shown TextView whose text equals text exactly;
		// views that are not shown are skipped, and null comes back when nothing matches.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown())
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The album's grid, once its count cells are laid out. */
	private static GridView grid(BaseActivity picker, int count) throws Exception
	{
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		// Cell 0 is the camera cell and the pictures follow it, so count is the album's size plus
		// one, for example 11 for Camera's 10 pictures.
		Backend.waitFor(() -> grid.getChildCount() == count);
		return grid;
	}

	/** Goes to the album list, which shows every album with its count, and opens album. */
	private static GridView openAlbum(BaseActivity picker, String album, int cells) throws Exception
	{
		find(picker.contentLayout, "Albums").performClick();
		// Both labels carry the album's picture count, so this wait also checks that the list
		// counted the provider's rows.
		Backend.waitFor(() -> Backend.visibleTexts(picker).containsAll(java.util.Arrays.asList("Camera(10)", "Downloads(2)")));
		((View) find(picker.contentLayout, album).getParent()).performClick();
		return grid(picker, cells);
	}

	private static void tapPhoto(GridView grid, int cell)
	{
		// Taps the picture view inside the cell; in cell 0 this opens the camera.
		grid.getChildAt(cell).findViewById(R.id.album_photo).performClick();
	}

	@Test
	public void typingCountsDownFrom140() throws Exception
	{
		BaseActivity page = openEvaluation();
		// "Great tea" has 9 characters, so the counter falls from 140 to 131.
		assertTrue(Backend.visibleTexts(page).contains("140 characters left"));
		((EditText) page.findViewById(R.id.evaluation_content)).setText("Great tea");
		assertTrue(Backend.visibleTexts(page).contains("131 characters left"));
	}

	@Test
	public void picturesChosenFromTheAlbumsComeToTheEvaluation() throws Exception
	{
		deviceHasPictures();
		BaseActivity evaluation = openEvaluation();
		BaseActivity picker = openPicker(evaluation);
		// Downloads has 2 pictures, giving 3 cells with the camera cell; cells 1 and 2 are both of
		// its pictures.
		GridView grid = openAlbum(picker, "Downloads(2)", 3);
		tapPhoto(grid, 1);
		tapPhoto(grid, 2);
		tapPhoto(openAlbum(picker, "Camera(10)", 11), 1);
		// Two pictures from Downloads and one from Camera are counted together against the limit
		// of 9.
		assertTrue(Backend.visibleTexts(picker).contains("3/9"));
		GridView strip = (GridView) picker.findViewById(R.id.album_strip);
		Backend.waitFor(() -> strip.getChildCount() == 3);
		// Tapping a picture in the strip of chosen ones removes it, so the count falls to 2/9.
		strip.getChildAt(0).performClick();
		assertTrue(Backend.visibleTexts(picker).contains("2/9"));
		find(picker.contentLayout, "Done").performClick();
		assertEquals(50000, shadowOf(picker).getResultCode());

		// The picker's result intent is delivered to the evaluation page under the intent it was
		// started with.
		shadowOf(evaluation).receiveResult(pickerIntent, 50000, shadowOf(picker).getResultIntent());
		GridView pictures = (GridView) evaluation.findViewById(R.id.evaluation_pic_grid);
		// Waits until the evaluation grid has 3 cells and no "0%" text is left on the page.
		Backend.waitFor(() -> pictures.getChildCount() == 3 && !Backend.visibleTexts(evaluation).contains("0%"));
		assertEquals(View.GONE, evaluation.findViewById(R.id.evaluation_picker).getVisibility());
	}

	@Test
	public void aTenthPictureIsRefused() throws Exception
	{
		deviceHasPictures();
		BaseActivity picker = openPicker(openEvaluation());
		// The picker opens on an 11-cell grid, the Camera album's 10 pictures plus the camera
		// cell.
		GridView grid = grid(picker, 11);
		for (int cell = 1; cell <= 10; cell++)
			tapPhoto(grid, cell);
		assertTrue(Backend.visibleTexts(picker).contains("9/9"));
		// The refused tenth picture shows no chosen mark, and the limit label is animated.
		assertEquals(View.GONE, grid.getChildAt(10).findViewById(R.id.album_photo_btn).getVisibility());
		assertNotNull(picker.findViewById(R.id.album_limit).getAnimation());
	}

	@Test
	public void aPhotoTakenIsAddedToTheAlbumAndChosen() throws Exception
	{
		deviceHasPictures();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity picker = openPicker(openEvaluation());
		tapPhoto(grid(picker, 11), 0);
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names the file the photo should be written to; the test plays the
		// camera by writing or deleting that file.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// no photo saved: its error shows and the wait dialog closes
		photo.delete();
		// The first result comes with no file, which should end in a toast and a closed wait
		// dialog.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		// The second result has a real PNG in the file, so the photo is stored through the
		// provider's insert.
		Files.write(photo.toPath(), png());
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		Backend.waitFor(() -> Backend.visibleTexts(picker).contains("1/9"));
		// The stored photo joins Camera, so the grid grows to 12 cells and the new photo, being
		// newest, is cell 1 and already chosen.
		GridView grid = grid(picker, 12);
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.album_photo_btn).getVisibility());
	}

	@Test
	public void cameraWithoutStorageSaysSo() throws Exception
	{
		deviceHasPictures();
		// With storage unmounted, tapping the camera cell shows a dialog that names the storage
		// state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		BaseActivity picker = openPicker(openEvaluation());
		tapPhoto(grid(picker, 11), 0);
		assertEquals("Storage is not mounted: unmounted", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void submitSendsTextAndPicturesThenCloses() throws Exception
	{
		deviceHasPictures();
		BaseActivity evaluation = openEvaluation();
		find(evaluation.contentLayout, "Add pictures").performClick();
		// Two chosen pictures are built by hand and returned with the picker's result code 50000
		// under "SelectedPics", with no picker opened.
		ArrayList<SelectedPic> picked = new ArrayList<SelectedPic>();
		picked.add(new SelectedPic());
		picked.get(0).picId = "12";
		picked.get(0).type = 1;
		picked.add(new SelectedPic());
		picked.get(1).type = 3;
		shadowOf(evaluation).receiveResult(shadowOf(evaluation).getNextStartedActivityForResult().intent, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		GridView pictures = (GridView) evaluation.findViewById(R.id.evaluation_pic_grid);
		Backend.waitFor(() -> pictures.getChildCount() == 2 && !Backend.visibleTexts(evaluation).contains("0%"));
		((EditText) evaluation.findViewById(R.id.evaluation_content)).setText("Fine tea & quick");
		find(evaluation.contentLayout, "Submit").performClick();
		Backend.waitFor(() -> evaluation.isFinishing());
		// A finished submit closes the page with result code 60235 and thanks the user in a toast.
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		assertEquals("Thank you for your evaluation", ShadowToast.getTextOfLatestToast());
		JSONObject sent = EvaluationEndpoints.evaluations().getJSONObject(0);
		assertEquals("Fine tea & quick", sent.getString("Message"));
		// Of the two pictures, the request carries one entry in its Pictures array, 1.
		assertEquals("[1]", sent.getJSONArray("Pictures").toString());
	}

	@Test
	public void anEmptyOrTooLongEvaluationIsRefused() throws Exception
	{
		BaseActivity page = openEvaluation();
		find(page.contentLayout, "Submit").performClick();
		assertEquals("Write up to 140 characters or add a picture", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.evaluation_content)).setText(new String(new char[150]).replace('\0', 'x'));
		assertTrue(Backend.visibleTexts(page).contains("-10 characters left"));
		// Resets the toast record so the next assertion checks a new toast and not the one from
		// the empty submit.
		ShadowToast.reset();
		find(page.contentLayout, "Submit").performClick();
		assertEquals("Write up to 140 characters or add a picture", ShadowToast.getTextOfLatestToast());
		// Neither refused submit reached the order-finish endpoint.
		assertNull(backend.hits.get("/weshop/order/WsOrderFinish.aspx"));
	}

	@Test
	public void aRefusedSubmitShowsTheServersMessage() throws Exception
	{
		BaseActivity page = openEvaluation();
		// Signs out after the page has opened, so the submit goes out without a session and the
		// server's refusal is what shows.
		MyApplication.signOut();
		((EditText) page.findViewById(R.id.evaluation_content)).setText("Great tea");
		find(page.contentLayout, "Submit").performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Please log in to evaluate your order", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void withoutPicturesTheDeviceHasNoneToOffer() throws Exception
	{
		// deviceHasPictures is not called here, so no picture provider is registered.
		BaseActivity page = openEvaluation();
		find(page.contentLayout, "Add pictures").performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No pictures on this device", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void theGoodsGallerySwipesWithItsIndex() throws Exception
	{
		// Opens the gallery directly with three picture paths; isExtends is passed as true.
		Intent intent = new Intent(Robolectric.buildActivity(main.class).get(), AlbumActivity.class).putExtra("isExtends", true)
				.putExtra("piclist", new String[] {"/img/tea.png", "/img/cup.png", "/img/pot.png"});
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		assertTrue(Backend.visibleTexts(album).contains("1/3"));
		Gallery gallery = (Gallery) album.findViewById(R.id.album_gallery);
		// Selecting the last picture updates the index to 3/3 and turns the touch view's gestures
		// off; selecting the first turns them on again.
		gallery.setSelection(2);
		Backend.waitFor(() -> Backend.visibleTexts(album).contains("3/3"));
		assertEquals(false, album.touchView.gestureEnabled);
		gallery.setSelection(0);
		Backend.waitFor(() -> Backend.visibleTexts(album).contains("1/3"));
		assertEquals(true, album.touchView.gestureEnabled);
		// a picture without a path still gets its (empty) cell
		intent.putExtra("piclist", new String[] {"", "/img/tea.png"});
		assertTrue(Backend.visibleTexts(Robolectric.buildActivity(AlbumActivity.class, intent).setup().get()).contains("1/2"));
	}
}
