/*
 * Shows pictures full screen on top of BaseActivity. onCreate takes the image size from the
 * display, makes a swipe finish the activity, and fills the content area with an AlbumView. The
 * picture list, gallery, index label and adapter are kept on the activity and reached only through
 * the static accessors, so code outside the class shares one set of them per activity.
 */
package cn.a21.client424686;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionCallbackInterface;
import unnamed.AlbumImageAdapter;
import unnamed.AlbumView;

/**
 * The goods pictures full screen (extra "piclist"), swiped through in a gallery with an i/n
 * index; on the first picture a rightward swipe closes it.
 */
public class AlbumActivity extends BaseActivity
{
	public int imageWidth;
	public int imageHeight;
	private String[] picList;
	private Gallery gallery;
	private TextView indexView;
	private AlbumImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These are the display's full pixel size, read once at creation; the header's height is
		// not taken off.
		imageWidth = screenWidth;
		imageHeight = getResources().getDisplayMetrics().heightPixels;
		// This is set after super.onCreate, so it replaces any slide-away listener BaseActivity
		// installed. Here a swipe finishes the activity at once.
		touchView.swipeEnabled = true;
		touchView.setListener(new ActionCallbackInterface()
		{
			public void onAction()
			{
				finish();
			}
		});
		contentLayout.addView(new AlbumView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the header with title; without one the pictures take the whole screen. */
	public void initHeader(String title, ArrayList actions)
	{
		// GONE, unlike INVISIBLE, gives the header's space back to the pictures.
		header.setVisibility(title == null ? View.GONE : View.VISIBLE);
		if (title != null)
			setHeaderTitle(title, null);
	}

	/**
	 * These static accessors are the only way to reach the private state from outside; none of
	 * them checks the activity or the value for null.
	 */
	public static void setPicList(AlbumActivity activity, String[] picList)
	{
		activity.picList = picList;
	}

	public static String[] getPicList(AlbumActivity activity)
	{
		return activity.picList;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery)
	{
		activity.gallery = gallery;
	}

	public static Gallery getGallery(AlbumActivity activity)
	{
		return activity.gallery;
	}

	public static void setIndexView(AlbumActivity activity, TextView indexView)
	{
		activity.indexView = indexView;
	}

	public static TextView getIndexView(AlbumActivity activity)
	{
		return activity.indexView;
	}

	public static void setImageAdapter(AlbumActivity activity, AlbumImageAdapter adapter)
	{
		activity.imageAdapter = adapter;
	}

	public static AlbumImageAdapter getImageAdapter(AlbumActivity activity)
	{
		return activity.imageAdapter;
	}
}
