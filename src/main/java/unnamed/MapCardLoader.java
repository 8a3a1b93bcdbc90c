/*
 * Fills the map card header from the activity's current card. It loads the image at the activity's
 * image size, sets the title, address, time and phone texts, makes the dial area open the dialer
 * and uses the title as the screen header.
 */
package unnamed;

import cn.a21.client424686.MapCardActivity;

public final class MapCardLoader implements Runnable {
    final MapCardActivity activity;

    public MapCardLoader(MapCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, MapCardActivity.getCard(activity).imageUrl, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getHeaderImageView(activity), activity.defaultImage, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCard(activity).title);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCard(activity).address);
        MapCardActivity.getTimeView(activity).setText(MapCardActivity.getCard(activity).time);
        // The info view shows the phone number, the same value the dial listener uses.
        MapCardActivity.getInfoView(activity).setText(MapCardActivity.getCard(activity).phone);
        MapCardActivity.getDialLayout(activity).setOnClickListener(new MapCardDialClickListener(this));
        activity.setHeaderTitle(MapCardActivity.getCard(activity).title, null);
    }
}
