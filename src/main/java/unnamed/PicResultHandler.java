/*
 * Handles the picture picker's result for the evaluation form. It takes the returned SelectedPics,
 * switches between the picker layout and the picture grid, and starts an upload for each picture
 * still below 100%. It answers only request 60234 with result 50000, the request code used by
 * AddPicClickListener and PicPickClickListener.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.a21.client424686.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicResultHandler implements ActivityResultListener {
	
	private WeShopEvaluationView view;
	public PicResultHandler(WeShopEvaluationView view) {
		this.view = view;
	}
	
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    { 
        // Any other pair, including a cancelled pick, leaves the form as it is.
        if(requestCode == 60234 && resultCode == 50000)
        {
        	ArrayList pics = intent.getParcelableArrayListExtra("SelectedPics");
            // A missing extra keeps the earlier selection, which is then laid out again.
            if(pics != null)
            	WeShopEvaluationView.setSelectedPics(view, pics);
            // The grid is shown only for more than one entry; one entry or none shows the picker
            // layout.
            if(WeShopEvaluationView.getSelectedPics(view).size() > 1)
            {
            	WeShopEvaluationView.getPickerLayout(view).setVisibility(View.GONE);
            	WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
            	// A new adapter is built on every result over the shared selection list.
            	WeShopEvaluationView.setPicAdapter(view, new PicAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
            	WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopEvaluationView.getInputLayout(view).getLayoutParams();
                // The input layout goes below the picture grid.
                params.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
                WeShopEvaluationView.getInputLayout(view).setLayoutParams(params);
                // start uploading every picture that is not finished yet
                for(int k = 0; k < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; k++)
                    if(WeShopEvaluationView.getPicAdapter(view).getPic(k).progress != 100)
                    {
                        // The loop stops one short of the count, so the last entry gets no upload
                        // task. Each task receives the adapter position k.
                        PicUploadTask uploadTask = new PicUploadTask(view,k);
                        // From Honeycomb on, execute runs tasks one after another, so the thread
                        // pool executor is used to upload the pictures at the same time.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        else
                            uploadTask.execute(new Void[0]);
                    }
            } else
            {
            	WeShopEvaluationView.getPickerLayout(view).setVisibility(View.VISIBLE);
            	WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
            }
        }
    }

}
