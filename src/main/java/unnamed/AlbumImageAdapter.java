/*
 * Feeds a gallery with one cell per image path. Each non-empty path gets an image view sized to
 * the activity's image width and height, filled by the activity's image loader from a URL built
 * from the path and those sizes. A recycled cell keeps its image view as its tag, so the view
 * lookup runs only when a cell is freshly inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.a21.client424686.AlbumActivity;
import unnamed.R;

public final class AlbumImageAdapter extends BaseAdapter
{

    public AlbumImageAdapter(AlbumActivity albumactivity, Context context, String[] paths)
    {
        super();
        this.context = context;
        this.paths = paths;
        // The "layout_inflater" service name returns a LayoutInflater, which is why this cast
        // holds.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        
        albumActivity = albumactivity;
    }

    public final int getCount()
    {
        return paths.length;
    }

    /**
     * Returns the whole path array, whatever the index.
     */
    public final Object getItem(int i)
    {
        return paths;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        String path = paths[position];
        // An empty path returns the given view unchanged, or an empty cell when nothing is
        // recycled.
        if(!path.equals(""))
        {
            if(view != null && view.getTag() != null)
                imageView = (ImageView)view.getTag();
            else
            {
                view = inflater.inflate(R.layout.cell_album_gridview, null);
                imageView = (ImageView)view.findViewById(R.id.album_cell_image);
                view.setTag(imageView);
            }
            
            imageView.getLayoutParams().width = albumActivity.imageWidth;
            imageView.getLayoutParams().height = albumActivity.imageHeight;
            
            // The size is set on the layout params before loading, so the cell and the requested
            // image use the same dimensions.
            albumActivity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, path, albumActivity.imageWidth, albumActivity.imageHeight), imageView, albumActivity.defaultImage, albumActivity.imageWidth, albumActivity.imageHeight, null, 0);
        }
        else if(view == null)
            view = inflater.inflate(R.layout.cell_album_gridview, null);
        return view;
    }

    private Context context;
    private String[] paths;
    private ImageView imageView;
    private LayoutInflater inflater;
    
    private AlbumActivity albumActivity;
}
