/*
 * Launches a prepared intent for the first entry of an image list: each click stores that entry's
 * url as the SourceID extra in the caller's own Intent object, then starts it from the given
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutImageView;

import java.util.List;

public final class ImageClickListener0 implements View.OnClickListener {

	private List images;
	private BaseActivity activity;
	private Intent intent;
	
	public ImageClickListener0(final LayoutImageView iv, Intent intent, List images, BaseActivity activity) {
		this.intent = intent;
		this.images = images;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// An empty list throws IndexOutOfBoundsException here, and each entry must be an ImageRef
		// for the cast.
		intent.putExtra("SourceID", ((ImageRef)images.get(0)).url);
		this.activity.startActivity(this.intent);
	}

}
