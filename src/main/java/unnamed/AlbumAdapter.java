/*
 * Feeds the selected-pictures list of a WeShopAlbumView into a strip of image cells. The list is
 * read through WeShopAlbumView's static accessors on every call, so the strip follows the list's
 * current contents. Each cell inflates album_strip_item once and caches its ImageView in the view
 * tag for reuse. Tapping a cell runs an AlbumItemRemoveListener, which removes that entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.a21.client424686.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumItemRemoveListener can reach the same album view through the
     * adapter.
     */
    final WeShopAlbumView view;

    public AlbumAdapter(WeShopAlbumView view) {
        this.view = view;
    }

    @Override
    public final Object getItem(int position) {
        return (SelectedPic) WeShopAlbumView.getSelectedPics(view).get(position);
    }

    @Override
    public final int getCount() {
        // Reports one fewer than the list size, so the last list entry never gets a cell; a list
        // of 4 entries yields 3 cells.
        return WeShopAlbumView.getSelectedPics(view).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        SelectedPic pic = (SelectedPic) WeShopAlbumView.getSelectedPics(view).get(position);
        if (pic != null) {
            ImageView holder;
            // A recycled view is reused only when it carries the cached ImageView tag; otherwise a
            // fresh cell is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ImageView) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(WeShopAlbumView.getActivity(view)).inflate(
                        R.layout.album_strip_item, null);
                holder = ((ImageView) convertView
                        .findViewById(R.id.pic_image));
                convertView.setTag(holder);
            }

            // Only type 1 entries load an image, using picId as the reference. Other types keep
            // whatever image the recycled view held.
            if (pic.type == 1) {
                WeShopAlbumView.getActivity(view).imageLoader.loadImage(WeShopAlbumView.getActivity(view), pic.picId + "", holder,
                        null, 0, 0, null,
                        5);
            }

            // A new listener is set on every bind because a recycled view may now stand for a
            // different position.
            convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));
        }
        return convertView;
    }
}
