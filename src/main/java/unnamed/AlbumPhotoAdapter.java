/*
 * Backs the photo grid of one album. It reads ids and checked flags from the view's current album
 * on every call, so after the album is replaced, notifyDataSetChanged shows the new contents.
 * Position 0 is a camera cell with the default image and an AlbumCameraClickListener. Every other
 * cell loads its picture by id and toggles selection through PhotoSelectClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAlbumView;

public final class AlbumPhotoAdapter extends BaseAdapter
{
	final WeShopAlbumView albumView;

	public AlbumPhotoAdapter(WeShopAlbumView weShopAlbumView) 
	{
		this.albumView = weShopAlbumView;
	}

	@Override
	public Object getItem(int position) 
	{
		return (Integer)WeShopAlbumView.getAlbum(albumView).pictureIds.get(position);
	}

	@Override
	public int getCount() 
	{
		return WeShopAlbumView.getAlbum(albumView).pictureIds.size();
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// The id is read again here, not through getItem, so the unboxed int can be captured by
		// the click listener.
		final int picId=(Integer)WeShopAlbumView.getAlbum(albumView).pictureIds.get(position);
		PhotoViewHolder holder;
		
		if (convertView==null || convertView.getTag()==null)
		{
			holder=new PhotoViewHolder(this);
			convertView=LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.album_imglayout, null);
			holder.photo=(ImageView)convertView.findViewById(R.id.album_photo);
			// Cells are sized square at a quarter of the screen width, e.g. a 1080 px screen gives
			// 270 by 270 px.
			holder.photo.getLayoutParams().width=WeShopAlbumView.getActivity(albumView).screenWidth/4;
			holder.photo.getLayoutParams().height=WeShopAlbumView.getActivity(albumView).screenWidth/4;
			holder.checkMark=(ImageView)convertView.findViewById(R.id.album_photo_btn);
			
			convertView.setTag(holder);			
		}
		else
		{
			holder=(PhotoViewHolder)convertView.getTag();
		}
		
		// The scale type, image and click listener are set on every bind, because a recycled cell
		// may have shown either the camera cell or a photo before.
		if (position==0)
		{
			//第一个
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);			
			holder.photo.setImageResource(R.drawable.defaults);
			holder.photo.setOnClickListener(new AlbumCameraClickListener(this));
		}
		else 
		{
			//其余的
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView),""+picId, holder.photo,null,0,0,null,5);
			holder.photo.setOnClickListener(new PhotoSelectClickListener(this, holder, position, picId));
			
			// The check mark follows album.checked at the same position, so checked must be at
			// least as long as pictureIds for these positions.
			if (picId!=0)
			{			
				//选中标记
				Boolean ch=(Boolean)WeShopAlbumView.getAlbum(albumView).checked.get(position);
				if (ch==true)
					holder.checkMark.setVisibility(View.VISIBLE);
				else
					holder.checkMark.setVisibility(View.GONE);
				
			}
		}

		return convertView;
	}
}
