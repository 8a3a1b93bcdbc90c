/*
 * Handles the submit button of the evaluation form. It hides the keyboard, checks the input, joins
 * the uploaded picture ids and hands the sending to SubmitRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {

	/**
	 * view and actionItem are read by SubmitRunnable.
	 */
	final WeShopEvaluationView view;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView view, ActionItem actionItem) {
		this.view = view;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputMethodManager(view).hideSoftInputFromWindow(
				WeShopEvaluationView.getContentEdit(view).getWindowToken(), 0);
		// Invalid input stops here with a toast, and nothing is sent.
		if (!WeShopEvaluationView.isInputValid(view)) {
			Toast.makeText(
					WeShopEvaluationView.getActivity(view),
					R.string.evaluation_invalid,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String picIds = "";
		// Each upload result adds the id of its first item and a comma, so ids 7 and 9 give
		// "7,9,". No results give an empty string.
		for (int i = 0; i < WeShopEvaluationView.getUploadResults(view).size(); i++) {
			UploadResult uploadResult = (UploadResult) WeShopEvaluationView.getUploadResults(view).get(i);
			picIds = (new StringBuilder(String.valueOf(picIds)))
					.append(((UploadItem) uploadResult.items.get(0)).id).append(",").toString();
		}
		// The network call runs off the UI thread, and its outcome comes back through the view's
		// handler.
		Thread thread = new Thread(
				new SubmitRunnable(this, picIds));
		thread.start();
	}
}
