/*
 * Lets the user pick pictures from one album. The grid has four columns with the camera as its
 * first cell, and a strip below shows the picks with a count "n/9". selectedPics is shared with
 * the caller, and its last entry is the add cell. init inflates the layout, builds both adapters
 * and marks the current picks through applySelection. It then wires the album, confirm and cancel
 * buttons and the camera result listener. loadAlbum re-reads an album from the device by key, and
 * readStream reads a capped number of bytes.
 */
package cn.a21.client424686.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.Album;
import unnamed.AlbumAdapter;
import unnamed.AlbumCameraResultListener;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.AlbumCoversClickListener;
import unnamed.AlbumPhotoAdapter;
import unnamed.LoadingDialog;
import unnamed.SelectedPic;

/**
 * One album as a grid of four columns, its first cell the camera: up to 9 pictures are chosen,
 * shown in a strip with their count "n/9"; Done returns them (result 50000), Cancel returns none.
 * The selection list always ends with one add cell (type 3).
 */
public class WeShopAlbumView extends LinearLayout
{
	private BaseActivity activity;
	private Album album;
	/**
	 * Shared with whoever opened the view. Its last element is the add cell, so real picks are
	 * size minus one.
	 */
	private ArrayList selectedPics;
	/**
	 * Counts picks without the add cell; it is shown as the number before "/9".
	 */
	private int selectedCount;
	private AlbumPhotoAdapter imageGridAdapter;
	private AlbumAdapter selectedAdapter;
	private TextView countText;
	private View limitHintView;
	private Animation limitAnimation;
	private Animation selectAnimation;
	private Dialog progressDialog;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private String cameraPath;

	public WeShopAlbumView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, Album album, ArrayList selected)
	{
		this.activity = activity;
		selectedPics = selected;
		// Without a caller list, a new one holding only the add cell is built, so the count starts
		// at 0.
		if (selectedPics == null)
		{
			selectedPics = new ArrayList();
			SelectedPic add = new SelectedPic();
			add.type = 3;
			selectedPics.add(add);
		}
		LayoutInflater.from(activity).inflate(R.layout.ws_album, this, true);
		countText = (TextView) findViewById(R.id.album_count);
		limitHintView = findViewById(R.id.album_limit);
		// Shakes the limit hint 12 px right and back. There are 60 ms per pass and 5 reversed
		// repeats, so 6 passes take 360 ms.
		limitAnimation = new TranslateAnimation(0, 12, 0, 0);
		limitAnimation.setDuration(60);
		limitAnimation.setRepeatCount(5);
		limitAnimation.setRepeatMode(Animation.REVERSE);
		// Each pick grows from 30% to full size over 200 ms.
		selectAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f);
		selectAnimation.setDuration(200);
		progressDialog = LoadingDialog.create(activity);
		imageGridAdapter = new AlbumPhotoAdapter(this);
		selectedAdapter = new AlbumAdapter(this);
		// applySelection notifies imageGridAdapter, so that adapter must already exist, as it does
		// above.
		applySelection(this, album, selectedPics);
		((GridView) findViewById(R.id.album_grid)).setAdapter(imageGridAdapter);
		((GridView) findViewById(R.id.album_strip)).setAdapter(selectedAdapter);
		findViewById(R.id.album_covers).setOnClickListener(new AlbumCoversClickListener(this));
		findViewById(R.id.album_confirm).setOnClickListener(new AlbumConfirmClickListener(this));
		findViewById(R.id.album_cancel).setOnClickListener(new AlbumCancelClickListener(this));
		// This replaces the activity's result listener, so camera results come back to this view.
		activity.activityResultListener = new AlbumCameraResultListener(this);
		// The add cell is not counted. For [pic, pic, add] the count is 2 and the text shows
		// "2/9".
		setSelectedCount(this, selectedPics.size() - 1);
		countText.setText(selectedCount + "/9");
		activity.setHeaderTitle(album.name, null);
	}

	/** Marks in album the pictures of selected, and shows it. */
	public static void applySelection(WeShopAlbumView view, Album album, ArrayList selected)
	{
		view.album = album;
		// All checks are cleared first, so pictures no longer in selected do not stay checked when
		// an album is reopened.
		for (int i = 0; i < album.checked.size(); i++)
			album.checked.set(i, false);
		for (int i = 0; i < selected.size(); i++)
		{
			SelectedPic pic = (SelectedPic) selected.get(i);
			// Only type 1 entries are looked up by id, and -1 means the picture is in another
			// album. at > 0 skips slot 0, the placeholder; e.g. picId 42 in [0, 42, 17] marks
			// checked[1].
			int at = pic.type == 1 ? album.pictureIds.indexOf(Integer.valueOf(pic.picId)) : -1;
			if (at > 0)
				album.checked.set(at, true);
		}
		view.imageGridAdapter.notifyDataSetChanged();
	}

	/** The album key names as the device has it now (empty when it has gone). */
	public static Album loadAlbum(WeShopAlbumView view, String key)
	{
		// Each call queries the whole media store again.
		List albums = WeShopAlbumCoverView.loadAlbums(view.activity);
		for (int i = 0; i < albums.size(); i++)
			if (((Album) albums.get(i)).key.equals(key))
				return (Album) albums.get(i);
		// The fallback keeps the current album's name and the placeholder slot, so view.album must
		// already be set. The grid still gets its camera cell.
		Album empty = new Album();
		empty.key = key;
		empty.name = view.album.name;
		empty.pictureIds.add(0);
		empty.checked.add(false);
		return empty;
	}

	/** Reads at most max bytes of in. */
	public static byte[] readStream(WeShopAlbumView view, InputStream in, int max) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Each read asks for no more than is left. With max 10000 it asks for 8192 and then 1808.
		// The loop ends on a read of 0 or -1, and a max of 0 reads nothing.
		while (out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) > 0)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	public static BaseActivity getActivity(WeShopAlbumView view)
	{
		return view.activity;
	}

	public static ArrayList getSelectedPics(WeShopAlbumView view)
	{
		return view.selectedPics;
	}

	public static AlbumAdapter getSelectedAdapter(WeShopAlbumView view)
	{
		return view.selectedAdapter;
	}

	public static void setSelectedCount(WeShopAlbumView view, int count)
	{
		view.selectedCount = count;
	}

	public static TextView getCountText(WeShopAlbumView view)
	{
		return view.countText;
	}

	public static Album getAlbum(WeShopAlbumView view)
	{
		return view.album;
	}

	public static void setAlbum(WeShopAlbumView view, Album album)
	{
		view.album = album;
	}

	public static String getAlbumKey(WeShopAlbumView view)
	{
		return view.album.key;
	}

	public static AlbumPhotoAdapter getImageGridAdapter(WeShopAlbumView view)
	{
		return view.imageGridAdapter;
	}

	public static View getLimitHintView(WeShopAlbumView view)
	{
		return view.limitHintView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view)
	{
		return view.limitAnimation;
	}

	public static Animation getSelectAnimation(WeShopAlbumView view)
	{
		return view.selectAnimation;
	}

	public static Dialog getProgressDialog(WeShopAlbumView view)
	{
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopAlbumView view)
	{
		return view.uiHandler;
	}

	public static void setCameraPath(WeShopAlbumView view, String path)
	{
		view.cameraPath = path;
	}

	public static String getCameraPath(WeShopAlbumView view)
	{
		return view.cameraPath;
	}
}
