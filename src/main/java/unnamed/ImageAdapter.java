/*
 * Supplies square thumbnails of UserPhoto entries for a grid on the detail page. Each thumbnail
 * loads its photo through the activity's image loader and opens that user's message history when
 * tapped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.a21.client424686.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {

	private ArrayList items;
	/**
	 * Read by UserClickListener to reach the activity.
	 */
	final WeShopDetailPageView pageView;
	
	public ImageAdapter(WeShopDetailPageView pageView, ArrayList favorites) {
		this.pageView = pageView;
		// Keeps the passed list itself, so changes to it show on the next refresh.
		items = favorites;
	}
	
    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	UserPhoto photo = (UserPhoto)items.get(position);
        if(photo != null) {
            // A new ImageView is built on every call instead of reusing convertView. Its side is
            // an eighth of the screen width, so a 1080 px screen gives 135 px.
            ImageView imageview = new ImageView(WeShopDetailPageView.getActivity(pageView));
            imageview.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(
                WeShopDetailPageView.getActivity(pageView), photo.photoUrl, imageview, WeShopDetailPageView.getActivity(pageView).defaultImage, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
            imageview.setOnClickListener(new UserClickListener(this, photo));
            convertView = imageview;
        }
        // For a null entry the recycled view is returned as given.
        return convertView;
    }

}
