/*
 * Starts the system camera for the album view, or explains why it can't. With fewer than ten
 * selected-picture entries and mounted external storage, it stores a fixed camera.jpg path under
 * the app's external files folder in the album view. It then makes sure the file and its folders
 * exist and asks the camera app to write its photo there. Otherwise it shows a dialog with the
 * storage state, or plays the limit animation on the hint view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class AlbumCameraClickListener implements View.OnClickListener {
    private AlbumPhotoAdapter owner;

    AlbumCameraClickListener(AlbumPhotoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The cap counts every list entry, including the last one, which AlbumAdapter leaves out
        // of the strip.
        if (WeShopAlbumView.getSelectedPics(owner.albumView).size() < 10) {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                WeShopAlbumView.setCameraPath(owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(owner.albumView).getPackageName() + "/files/camera.jpg");
                File file = new File(WeShopAlbumView.getCameraPath(owner.albumView));
                try {
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        parentFile.mkdirs();
                        // If creating the file fails, the error is only logged and the camera is
                        // still launched with the same path.
                        file.createNewFile();
                    }

                } catch (IOException ex) {
                    ApiClient.logError("ZhuiDebug", "Could not create file.", ex);
                }

                ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(owner.albumView));
                Uri imgUri = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                // The photo comes back through the activity's onActivityResult under request code
                // 50001.
                WeShopAlbumView.getActivity(owner.albumView).startActivityForResult(intent, 50001);
            } else {
                new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.albumView))
                        .setMessage(WeShopAlbumView.getActivity(owner.albumView).getString(R.string.storage_not_mounted) + state)
                        .setCancelable(true)
                        .create().
                        show();
            }
        } else
            WeShopAlbumView.getLimitHintView(owner.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(owner.albumView));
    }
}
