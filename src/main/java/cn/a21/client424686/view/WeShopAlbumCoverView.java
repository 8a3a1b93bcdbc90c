/*
 * Lists the device's picture albums through a list adapter and keeps the caller's selection so an
 * opened album can show it. loadAlbums reads the media store once and groups pictures by bucket.
 */
package cn.a21.client424686.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.a21.client424686.BaseActivity;
import unnamed.Album;
import unnamed.AlbumCoverAdapter;

/**
 * The device's albums, each with its cover and count; a tap opens one, keeping the selection.
 */
public class WeShopAlbumCoverView extends LinearLayout
{
	/**
	 * Handed in by the caller and read back through getSelectedPics when an album is opened.
	 */
	private ArrayList selectedPics;

	public WeShopAlbumCoverView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ArrayList selectedPics)
	{
		this.selectedPics = selectedPics;
		ListView list = new ListView(activity);
		list.setAdapter(new AlbumCoverAdapter(this, loadAlbums(activity), activity));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static ArrayList getSelectedPics(WeShopAlbumCoverView view)
	{
		return view.selectedPics;
	}

	/** The albums (media store buckets) of the device's pictures, newest pictures first. */
	public static List loadAlbums(Context context)
	{
		// A LinkedHashMap keeps albums in the order first seen; with the newest-first sort, the
		// album holding the newest picture comes first.
		LinkedHashMap albums = new LinkedHashMap();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, MediaStore.Images.Media._ID + " DESC");
		// A null cursor skips the loop, so the result is an empty list.
		while (cursor != null && cursor.moveToNext())
		{
			// Column 1 is the bucket id, used as the album key; column 2 is its display name;
			// column 0 is the picture id.
			Album album = (Album) albums.get(cursor.getString(1));
			if (album == null)
			{
				album = new Album();
				album.key = cursor.getString(1);
				album.name = cursor.getString(2);
				// Slot 0 holds a placeholder id 0 before any picture. For a bucket with pictures
				// 42 and 17, pictureIds ends as [0, 42, 17] and checked as [false, false, false].
				album.pictureIds.add(0);
				album.checked.add(false);
				albums.put(album.key, album);
			}
			album.pictureIds.add(cursor.getInt(0));
			// checked grows in step with pictureIds, so both lists keep the same length.
			album.checked.add(false);
		}
		if (cursor != null)
			cursor.close();
		return new ArrayList(albums.values());
	}
}
