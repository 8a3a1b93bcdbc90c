/*
 * Inflates the map card header and hands each of its views (image, title, address, time, info and
 * dial area) to the activity through static setters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.MapCardActivity;
import cn.a21.client424686.R;

public final class MapCardHeaderView extends LinearLayout {
    public MapCardHeaderView(MapCardActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.mapcard_header_layout, this);
        MapCardActivity.setHeaderImageView(activity, (ImageView) findViewById(R.id.mapcard_contentHeaderImageView));
        MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcard_contentHeaderTextView));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.mapcard_content_addressTextView));
        MapCardActivity.setTimeView(activity, (TextView) findViewById(R.id.mapcard_content_timeTextView));
        MapCardActivity.setInfoView(activity, (TextView) findViewById(R.id.mapcard_content_infoTextView));
        MapCardActivity.setDialLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_header_dialLayout));
        // Called after every setter, so any loading code that reads these views through the
        // activity finds them set.
        MapCardActivity.startLoading(activity);
    }
}
