/*
 * Handles activity results for the album screen. Only an OK result with request code 50001 does
 * anything: it shows the view's progress dialog and posts a CameraPhotoImportRunnable to the
 * view's UI handler. Every other code or result is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.a21.client424686.view.WeShopAlbumView;

/**
 * 拍照结果处理
 */
public final class AlbumCameraResultListener implements ActivityResultListener
{
	/**
	 * Read by CameraPhotoImportRunnable, which reaches the album view only through this listener.
	 */
	final WeShopAlbumView albumView;
	
	public AlbumCameraResultListener(WeShopAlbumView albVew) 
	{
		this.albumView = albVew;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode==Activity.RESULT_OK)//返回OK
		{
			switch(requestCode)
			{
			case 50001: //拍照返回指定途径
				WeShopAlbumView.getProgressDialog(albumView).show();
				WeShopAlbumView.getUiHandler(albumView).post(new CameraPhotoImportRunnable(this));
				break;
			default:
				break;
			}			
		}
	}	
}
