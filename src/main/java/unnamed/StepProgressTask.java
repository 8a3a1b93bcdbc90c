/*
 * Drives a stepped progress animation for the user-info view. The background work publishes one
 * update per step, about 10 ms apart, and each update sets the view's progress to that step's
 * size.
 */
package unnamed;

import android.os.AsyncTask;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class StepProgressTask extends AsyncTask<Integer, Integer, Void> {
	
	private WeShopUserInfoView userInfoView;
	
	StepProgressTask(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	@Override
	protected Void doInBackground(Integer... params) {
		return doProgress(params);
	}

	// args: total distance, step size, (unused); publishes one progress update per step
	private Void doProgress(Integer... args) {
		
		// The step count rounds up. For example, distance 25 with step 10 gives 2 whole steps, and
		// the remainder of 5 adds a third.
		int steps = args[0].intValue() / Math.abs(args[1].intValue()) ;
		if (args[0].intValue()%Math.abs(args[1].intValue())!=0){
			steps = steps  + 1;
		}

		for (int i=0;i< steps ;i++){
			publishProgress(new Integer[]{args[0],args[1],i+1});

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// onPreExecute runs on the thread that calls execute, so this priority applies to that
		// thread rather than to the background worker.
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Example: for distance 25 and step 10, the third update gives dist 25 - 30 = -5. The step
		// is therefore 10 - 5 = 5, keeping the original sign of the step.
		int temp = Math.abs(values[1].intValue())*values[2].intValue();
		int dist = values[0].intValue() - temp  ;
		int step = 0;
		// the last step only covers what is left of the distance
		if (values[1].intValue()<0){
			if (dist>0)
				step = values[1].intValue();
			else
				step = -(Math.abs(values[1].intValue())-Math.abs(dist));
		}else{
			if (dist>0)
				step = values[1].intValue();
			else
				step = Math.abs(values[1].intValue())-Math.abs(dist);
		}
		
		WeShopUserInfoView.setProgress(this.userInfoView, step);
		
	}
}
