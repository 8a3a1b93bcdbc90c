/*
 * Imports a photo just taken with the camera into the album screen, run through the view's UI
 * handler after a camera result arrives. It reads the file at the view's camera path and decodes
 * it with downsampling for large files. It then inserts the bitmap into the MediaStore and takes
 * the numeric id from the resulting path. Finally it puts that id at the front of the selected
 * list, updates the count, reloads the album and reapplies the selection. Every exit that reaches
 * a catch or the end of the second try dismisses the progress dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.a21.client424686.view.WeShopAlbumView;

import java.io.File;
import java.io.InputStream;

final class CameraPhotoImportRunnable implements Runnable
{
	private AlbumCameraResultListener listener;

	CameraPhotoImportRunnable(AlbumCameraResultListener cameraListener) 
	{
		this.listener = cameraListener;
	}

	@Override
	public void run() 
	{
		//复制到media下面
		Uri pathUri=null;
		try
		{					
			//获取照片路径					
			String pt=WeShopAlbumView.getCameraPath(listener.albumView);

			// A failure building the file URI leaves pathUri null, which skips the whole import
			// below.
			pathUri = Uri.fromFile(new File(pt));

		}catch(Exception ex)
		{
			// A path failure is shown as a toast, and the rest is skipped. The progress dialog is
			// dismissed on this path and on the later catch too.
			Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), ex.getMessage(), Toast.LENGTH_LONG).show();
			ex.printStackTrace();
			pathUri=null;
			WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
		}
		
		//拷贝到照片媒体库						
		if (pathUri!=null)
		{
			try
			{
				//读取图像
				Uri originalUri = pathUri; 
				ContentResolver cr = WeShopAlbumView.getActivity(listener.albumView).getContentResolver();
				// The file URI is read through the ContentResolver, so the same call would also
				// serve a content URI.
				InputStream imgStream=cr.openInputStream(Uri.parse(originalUri.toString()));
				
				byte[] bytes=WeShopAlbumView.readStream(listener.albumView, imgStream,  3500000);
				
				BitmapFactory.Options bfo=new BitmapFactory.Options();
				
				// The sample size is 3 above 8388608 bytes (8 MiB), 2 from 4194304 (4 MiB) and 1
				// (full size) below that.
				if (bytes.length>8388608)
					bfo.inSampleSize=3;
				else if (bytes.length>=4194304)
					bfo.inSampleSize=2;					
				else if (bytes.length<4194304)
					bfo.inSampleSize=1;
					
				// E.g. a 5,000,000-byte file falls in the middle band and decodes with
				// inSampleSize 2, so each side is halved.
				Bitmap saveBmp=BitmapFactory.decodeByteArray(bytes,0,bytes.length,bfo);							
				// insertImage returns a content URI string for the new row; only its path part is
				// kept for the file URI built next.
				String sPic = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.getActivity(listener.albumView).getContentResolver(), saveBmp, "", "")).getPath();
				Uri newUri = Uri.parse("file://" +Environment.getExternalStorageDirectory() + sPic);

				WeShopAlbumView.getActivity(listener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, newUri));
				// parseId reads the last path segment as a number, so a path ending in /123 gives
				// the id "123".
				String picId=ContentUris.parseId(newUri)+""; //picId 这个就是新图库ID

				// The bitmap is recycled only after insertImage has written it, because it is not
				// used again.
				saveBmp.recycle();
				
				//保存进去
				SelectedPic alb=new SelectedPic();
				alb.picId=picId;				
				alb.type=1;
				alb.progress=0;
				// New photos go to the front of the selected list, the same order
				// PhotoSelectClickListener uses.
				WeShopAlbumView.getSelectedPics(listener.albumView).add(0,alb);		

				//更新已选数量
				WeShopAlbumView.setSelectedCount(listener.albumView, WeShopAlbumView.getSelectedPics(listener.albumView).size()-1);
				// The count shown is one less than the list size, e.g. 4 entries show "3/9".
				WeShopAlbumView.getCountText(listener.albumView).setText((WeShopAlbumView.getSelectedPics(listener.albumView).size()-1)+"/9");						
				WeShopAlbumView.getSelectedAdapter(listener.albumView).notifyDataSetChanged();		
				
				//重新加载选中
				WeShopAlbumView.setAlbum(listener.albumView, WeShopAlbumView.loadAlbum(listener.albumView,WeShopAlbumView.getAlbumKey(listener.albumView)));
				// The album is reloaded first so the new picture is in it before the selected list
				// is marked onto it.
				WeShopAlbumView.applySelection(listener.albumView,WeShopAlbumView.getAlbum(listener.albumView),WeShopAlbumView.getSelectedPics(listener.albumView));
				// Dismissed only after the list, adapter and album are all updated, so the dialog
				// covers the whole import.
				WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
			}
			catch(Exception e)
			{
				Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
				WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
			}						
		}
	}
}
