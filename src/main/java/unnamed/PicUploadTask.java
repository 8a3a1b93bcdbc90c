/*
 * Uploads one picture in two steps. doInBackground reads the picture's bytes from the media store
 * by its numeric id, posts them with ApiClient.uploadPicture and keeps any exception in error.
 * onPostExecute then runs on the UI thread: it updates the picture and the evaluation's upload
 * list, then refreshes the picture grid.
 */
package unnamed;

import android.content.ContentUris;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.a21.client424686.view.WeShopEvaluationView;

import java.io.InputStream;

/**
 * Uploads one picture of the evaluation; once stored it shows as done (100 %) and its upload
 * counts for the submit. A refusal shows its message. Either way the picture can be removed.
 */
final class PicUploadTask extends AsyncTask<Void, Void, UploadResult>
{
	private final WeShopEvaluationView view;
	private final SelectedPic pic;
	private Exception error;

	PicUploadTask(WeShopEvaluationView view, int index)
	{
		this.view = view;
		// The picture object is taken at construction, so later changes to the list's order don't
		// change which picture is uploaded.
		pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
	}

	@Override
	protected UploadResult doInBackground(Void... none)
	{
		try
		{
			InputStream in = WeShopEvaluationView.getActivity(view).getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(pic.picId)));
			byte[] data = in.readAllBytes();
			in.close();
			return ApiClient.uploadPicture(WeShopEvaluationView.getActivity(view), data);
		}
		catch (Exception e)
		{
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(UploadResult result)
	{
		// Set before the branches, so the picture becomes removable in every outcome.
		pic.removable = 1;
		if (result == null)
			WeShopEvaluationView.showMessageDialog(view, WeShopEvaluationView.getActivity(view), error.getMessage());
		else if (!result.status.success)
			WeShopEvaluationView.showMessageDialog(view, WeShopEvaluationView.getActivity(view), result.status.message);
		else
		{
			pic.progress = 100;
			result.pic = pic;
			WeShopEvaluationView.getUploadResults(view).add(result);
		}
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
