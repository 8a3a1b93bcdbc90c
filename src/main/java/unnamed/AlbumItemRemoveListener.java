/*
 * Removes one entry from the album view's selected-pictures list when its strip cell is tapped.
 * The album image grid, the counter text and the strip are then updated to match.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private int position;

    AlbumItemRemoveListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // For type 1 entries, each album picture whose id, as a string, equals the entry's picId
        // is unchecked, and the image grid is refreshed.
        if (((SelectedPic) WeShopAlbumView.getSelectedPics(adapter.view).get(position)).type == 1) {
            // unmark the removed image in the selection
            for (int i = 0; i < WeShopAlbumView.getAlbum(adapter.view).pictureIds.size(); i++) {
                if ((WeShopAlbumView.getAlbum(adapter.view).pictureIds.get(i)+"").equals(((SelectedPic) WeShopAlbumView.getSelectedPics(adapter.view).get(position)).picId)) {
                    WeShopAlbumView.getAlbum(adapter.view).checked.set(i, false);
                }
            }

            WeShopAlbumView.getImageGridAdapter(adapter.view).notifyDataSetChanged();
        }

        WeShopAlbumView.getSelectedPics(adapter.view).remove(position);
        // The count is read after removal: with 5 entries, removing one leaves 4, and getCount
        // subtracts one more, giving 3.
        WeShopAlbumView.setSelectedCount(adapter.view, adapter.getCount());
        WeShopAlbumView.getCountText(adapter.view).setText((adapter.getCount()) + "/" + 9);
        WeShopAlbumView.getSelectedAdapter(adapter.view).notifyDataSetChanged();
    }

}
