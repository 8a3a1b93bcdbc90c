/*
 * Opens the phone dialer prefilled with the current card's phone number; ACTION_DIAL only shows
 * the number and does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.a21.client424686.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener {
    private MapCardLoader loader;

    MapCardDialClickListener(MapCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + MapCardActivity.getCard(loader.activity).phone)));
    }
}
