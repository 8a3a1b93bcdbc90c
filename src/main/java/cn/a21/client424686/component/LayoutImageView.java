/*
 * Lays out up to eight thumbnails in rows of four, each a square one fifth of the screen wide,
 * loaded through the activity's image loader. Every thumbnail gets a click listener chosen by its
 * position, and all of them share one intent aimed at the image dialog activity.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.ImageViewDialogActivity;
import unnamed.ApiClient;
import unnamed.ImageClickListener0;
import unnamed.ImageClickListener1;
import unnamed.ImageClickListener2;
import unnamed.ImageClickListener3;
import unnamed.ImageClickListener4;
import unnamed.ImageClickListener5;
import unnamed.ImageClickListener6;
import unnamed.ImageClickListener7;
import unnamed.ImageRef;

/**
 * A strip of pictures: up to 8 thumbnails, four to a row; a tap opens that picture in the image
 * dialog.
 */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Shows the first 8 of images (ImageRef) as thumbnails. */
	public void setImageResource(BaseActivity activity, List images)
	{
		// Clears earlier thumbnails, so calling again replaces the strip instead of adding to it.
		removeAllViews();
		Intent intent = new Intent(activity, ImageViewDialogActivity.class);
		// On a 1080 px wide screen this gives 216 px squares, so four of them use 864 px of a row.
		int size = activity.screenWidth / 5;
		LinearLayout row = null;
		for (int i = 0; i < images.size() && i < 8; i++)
		{
			// Positions 0 and 4 start a new row, so eight images give two rows and five give a row
			// of four plus a row of one. Position 0 always runs this branch, so row is never null
			// below.
			if (i % 4 == 0)
			{
				row = new LinearLayout(getContext());
				addView(row);
			}
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(2, 2, 2, 2);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((ImageRef) images.get(i)).url, size, size), image, activity.defaultImage, size, size, null, 0);
			// Each thumbnail gets its own listener, but every listener receives the same intent
			// and list.
			image.setOnClickListener(listener(i, intent, images, activity));
		}
	}

	/**
	 * The default case covers index 7. The loop stops before 8, so no higher index reaches this
	 * method.
	 */
	private View.OnClickListener listener(int index, Intent intent, List images, BaseActivity activity)
	{
		switch (index)
		{
			case 0: return new ImageClickListener0(this, intent, images, activity);
			case 1: return new ImageClickListener1(this, intent, images, activity);
			case 2: return new ImageClickListener2(this, intent, images, activity);
			case 3: return new ImageClickListener3(this, intent, images, activity);
			case 4: return new ImageClickListener4(this, intent, images, activity);
			case 5: return new ImageClickListener5(this, intent, images, activity);
			case 6: return new ImageClickListener6(this, intent, images, activity);
			default: return new ImageClickListener7(this, intent, images, activity);
		}
	}
}
