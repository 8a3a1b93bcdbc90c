package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

/**
 * Removes the album entry at the captured position. It keeps the image grid selection and the
 * counter in step.
 */
final class AlbumItemRemoveListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private int position;

    AlbumItemRemoveListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (((AlbumItem) WeShopAlbumView.getAlbumList(adapter.view).get(position)).type == 1) {
            // unmark the removed image in the selection
            for (int i = 0; i < WeShopAlbumView.getImageSelection(adapter.view).imageIds.size(); i++) {
                if ((WeShopAlbumView.getImageSelection(adapter.view).imageIds.get(i)+"").equals(((AlbumItem) WeShopAlbumView.getAlbumList(adapter.view).get(position)).source)) {
                    WeShopAlbumView.getImageSelection(adapter.view).checkedFlags.set(i, false);
                }
            }

            WeShopAlbumView.getImageGridAdapter(adapter.view).notifyDataSetChanged();
        }

        WeShopAlbumView.getAlbumList(adapter.view).remove(position);
        // getCount is read after the removal, so the count excludes the hidden last entry.
        WeShopAlbumView.updateCount(adapter.view, adapter.getCount());
        // The counter is shown as "n/9".
        WeShopAlbumView.getCountText(adapter.view).setText((adapter.getCount()) + "/" + 9);
        WeShopAlbumView.getAlbumAdapter(adapter.view).notifyDataSetChanged();
    }

}
