/*
 * Reacts to gallery selection changes. Touch handling on the activity's touch view is enabled only
 * for the first image. The index label shows the one-based position over the picture count, so
 * position 2 of 5 pictures reads "3/5".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.AlbumActivity;

final class AlbumSelectionListener
	implements android.widget.AdapterView.OnItemSelectedListener
{
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
            albumView.albumActivity.touchView.setTouchable(true);
        else
            albumView.albumActivity.touchView.setTouchable(false);
        AlbumActivity.getIndexView(albumView.albumActivity).setText((position + 1) + "/" + AlbumActivity.getPicList(albumView.albumActivity).length);
    }

    public void onNothingSelected(AdapterView parent)
    {
    }
    
    private AlbumView albumView;
    
    AlbumSelectionListener(AlbumView view, AlbumActivity albumActivity)
    {
        albumView = view;
    }
}
