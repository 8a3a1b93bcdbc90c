/*
 * Starts the camera app to take a photo into a fixed file under the app's external storage folder.
 * If external storage is not mounted, it shows a dialog with the storage state instead. The photo
 * result comes back to the ActionView's activity with request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.a21.client424686.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener
  implements View.OnClickListener
{
  private ActionView view;

  public CameraCaptureClickListener(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onClick(View v)
  {
    String storageState = Environment.getExternalStorageState();
    if (storageState.equals("mounted"))
    {
      // Every capture uses the same camera.jpg, so a new photo replaces the previous one.
      String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/" + "camera.jpg";
      File photoFile = new File(photoPath);
      try
      {
        // The parent folders and an empty file are created first; if that throws, the error is
        // logged and the camera is started anyway.
        if (!photoFile.exists())
        {
          photoFile.getParentFile().mkdirs();
          photoFile.createNewFile();
        }
      }
      catch (IOException createError)
      {
        ApiClient.logError("ZhuiDebug", "Could not create file.", createError);
      }
      ApiClient.logDebug("ZhuiDebug", photoPath);
      Uri photoUri = Uri.fromFile(photoFile);
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("output", photoUri);
      ActionView.getActivity(this.view).startActivityForResult(intent, 1);
      return;
    }
    new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.storage_not_mounted) + storageState).setCancelable(true).create().show();
  }
}
