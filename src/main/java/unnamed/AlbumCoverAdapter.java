/*
 * Feeds a list of albums to a list view, one row per album with a cover image and the album name
 * with its picture count. Tapping a row opens that album through AlbumCoverClickListener. Entry 0
 * of each album's pictureIds is neither counted nor used as the cover, in line with the photo
 * grid, where position 0 is the camera cell.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter 
{
	final WeShopAlbumCoverView coverView;
	public List albums;
	public BaseActivity activity;

	public AlbumCoverAdapter(WeShopAlbumCoverView weShopAlbumCoverView, List al, BaseActivity act) 
	{
		coverView = weShopAlbumCoverView;
		albums=al;
		activity=act;
	}

	@Override
	public int getCount() 
	{
		return albums.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		//取值
		Album cur=(Album)albums.get(position);		
		AlbumCoverHolder holder;
		
		// A row is inflated only when there is no reusable view with a holder tag; later binds
		// reuse the tagged holder instead of calling findViewById again.
		if (convertView==null || convertView.getTag()==null)
		{
			holder=new AlbumCoverHolder(coverView);
			convertView=LayoutInflater.from(activity).inflate(R.layout.album_cover, null);
			holder.cover=(ImageView)convertView.findViewById(R.id.albumcover_cover);
			holder.title=(TextView)convertView.findViewById(R.id.albumcover_title);
			convertView.setTag(holder);			
		}
		else
		{
			holder=(AlbumCoverHolder)convertView.getTag();
		}

		//是否有封面图片
		boolean hasPic=cur.pictureIds.size()>1 && cur.pictureIds.get(1)!=null;
		// The cover comes from pictureIds index 1, so an album whose list has only its first
		// entry, or a null at index 1, shows the default drawable.
		if (hasPic)
			activity.imageLoader.loadImage(activity,cur.pictureIds.get(1)+"" ,  holder.cover,null,0,0,null,5);
		else holder.cover.setImageResource(R.drawable.defaults);
		
		
		// The count leaves out entry 0, e.g. pictureIds of size 5 gives the title "Name(4)".
		holder.title.setText(cur.name + "(" + (cur.pictureIds.size()-1) + ")");
				
		// A new listener is set on each bind, so a recycled row opens the album at the position it
		// now shows.
		convertView.setOnClickListener(new AlbumCoverClickListener(this, position));
		return convertView;
	}
}
