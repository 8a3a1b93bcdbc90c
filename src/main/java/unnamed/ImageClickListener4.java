/*
 * Launches a prepared intent for the fifth entry of an image list: each click stores that entry's
 * url as the SourceID extra in the caller's own Intent object, then starts it from the given
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutImageView;

import java.util.List;

public final class ImageClickListener4 implements View.OnClickListener {

	private List images;
	private BaseActivity activity;
	private Intent intent;
	
	public ImageClickListener4(final LayoutImageView iv, Intent intent, List images, BaseActivity activity) {
		this.intent = intent;
		this.images = images;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The list needs at least five entries or this throws IndexOutOfBoundsException, and each
		// entry must be an ImageRef.
		intent.putExtra("SourceID", ((ImageRef)images.get(4)).url);
		this.activity.startActivity(this.intent);
	}

}
