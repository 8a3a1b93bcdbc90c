/*
 * Removes the picture at the captured position and refreshes the grid. Every upload result whose
 * picture has the same picId goes first, then the picture itself.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopEvaluationView;

import java.util.List;

/**
 * Takes picture position out of the evaluation, with its upload.
 */
final class RemovePicClickListener implements View.OnClickListener
{
	private PicAdapter adapter;
	private int position;

	RemovePicClickListener(PicAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		SelectedPic pic = adapter.getPic(position);
		List results = WeShopEvaluationView.getUploadResults(adapter.view);
		// Walking from the end keeps the remaining indexes valid while removing.
		for (int i = results.size() - 1; i >= 0; i--)
			if (((UploadResult) results.get(i)).pic.picId.equals(pic.picId))
				results.remove(i);
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
	}
}
