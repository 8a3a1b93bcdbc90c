/*
 * Toggles a photo's selection in the album grid and keeps the check mark, the album's checked
 * flags, the selected list and the count text in step. The check mark's visibility is the current
 * state. Selecting adds to the front of the list up to the limit. Deselecting removes the first
 * matching entry. The count text shows the list size minus one, out of 9.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

final class PhotoSelectClickListener implements View.OnClickListener
{
	private AlbumPhotoAdapter adapter;
	private PhotoViewHolder holder;
	private int position;
	private int photoId;
	
	PhotoSelectClickListener(AlbumPhotoAdapter albumPhotoAdapter, PhotoViewHolder holder, int position, int photoId) {
		this.adapter = albumPhotoAdapter;
		this.holder = holder;
		this.position = position;
		this.photoId = photoId;
	}

	@Override
	public void onClick(View v) 
	{
		// Both GONE and INVISIBLE count as not selected, so only VISIBLE means selected.
		if (holder.checkMark.getVisibility()==View.GONE || holder.checkMark.getVisibility()== View.INVISIBLE) //当前没选中
		{
			//超过10个了？
			if (WeShopAlbumView.getSelectedPics(adapter.albumView).size()>=10)
			{
				WeShopAlbumView.getLimitHintView(adapter.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(adapter.albumView));
			}
			else //可以总增加
			{
				holder.checkMark.setVisibility(View.VISIBLE);
				holder.checkMark.startAnimation(WeShopAlbumView.getSelectAnimation(adapter.albumView));
				
				//选中了
				(WeShopAlbumView.getAlbum(adapter.albumView)).checked.set(position,true);
				
				//保存进去
				SelectedPic alb=new SelectedPic();
				// The id is stored as a string, the same form CameraPhotoImportRunnable uses, so
				// the equals test below can match either source.
				alb.picId=""+photoId;				
				alb.type=1;
				alb.progress=0;
				WeShopAlbumView.getSelectedPics(adapter.albumView).add(0,alb);
				WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
			}	
		}
		else //已经选中了
		{
			//如果已经选中了
			holder.checkMark.setVisibility(View.GONE);
			
			//没选中
			(WeShopAlbumView.getAlbum(adapter.albumView)).checked.set(position,false);
			
			//删除掉现有的
			for(int i=0;i<WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1;i++)
			{
				//已经有了？
				SelectedPic f=(SelectedPic)WeShopAlbumView.getSelectedPics(adapter.albumView).get(i);
				if (f.picId.equals(""+photoId))
				{
					//直接移除
					WeShopAlbumView.getSelectedPics(adapter.albumView).remove(i);
					break;
				}					
			}
			
			WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
		}
		
		// The count is updated after either branch, e.g. a list of 4 entries shows "3/9".
		WeShopAlbumView.getCountText(adapter.albumView).setText((WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1)+"/9");
		WeShopAlbumView.setSelectedCount(adapter.albumView, WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1);	
	}
}
