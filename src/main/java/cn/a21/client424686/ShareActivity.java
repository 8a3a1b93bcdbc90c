/*
 * Builds a share card from the intent's "Title", "Description", "ImageURL" and "ActionItem"
 * extras, shows the title, description and a thumbnail, and has the send button pass the composed
 * subject and text to the system chooser.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DeviceUtil;
import unnamed.ImageLoader;

/**
 * Shows what is shared ("Title", "Description", the picture at "ImageURL") and hands it, with the
 * picture's address, to the system's share sheet.
 */
public class ShareActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		// Final because the send listener reads it when tapped.
		final String title = getIntent().getStringExtra("Title");
		String description = getIntent().getStringExtra("Description");
		String image = getIntent().getStringExtra("ImageURL");
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Joins the description, then a space and the picture's address, then a space and the
		// action's target, leaving out each part that is missing. For example, description "Hi",
		// image "a.jpg" and no action give "Hi " followed by the built address. Sizes 0, 0 ask for
		// the address without thumbnail dimensions.
		final String text = (description == null ? "" : description) + (image == null || image.equals("") ? "" : " " + ApiClient.buildImageUrl(this, image, 0, 0)) + (item == null ? "" : " " + item.target);
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_description)).setText(description);
		ImageView picture = (ImageView) findViewById(R.id.share_image);
		if (image == null || image.equals(""))
			picture.setVisibility(View.GONE);
		else
		{
			// 150 dp turned into pixels for this screen, used both as the requested image size and
			// as the load size.
			int size = DeviceUtil.dpToPx(this, 150);
			new ImageLoader().loadImage(this, ApiClient.buildImageUrl(this, image, size, size), picture, null, size, size, null, 0);
		}
		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(send, getString(R.string.share_via)));
			}
		});
	}
}
