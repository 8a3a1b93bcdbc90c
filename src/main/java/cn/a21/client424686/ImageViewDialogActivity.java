/*
 * Loads the picture for the "SourceID" extra into the dialog's image. The image URL from ApiClient
 * and the loader both get the screen width in pixels and a height of 0. The tap listener reads the
 * id back through getSourceId to open the full viewer.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * Shows the picture named by "SourceID" in a dialog; a tap opens the full viewer.
 */
public class ImageViewDialogActivity extends Activity
{
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		ImageView image = (ImageView) findViewById(R.id.image_dialog_image);
		int width = getResources().getDisplayMetrics().widthPixels;
		new ImageLoader().loadImage(this, ApiClient.buildImageUrl(this, sourceId, width, 0), image, null, width, 0, null, 0);
		image.setOnClickListener(new OpenViewerClickListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity activity)
	{
		return activity.sourceId;
	}
}
