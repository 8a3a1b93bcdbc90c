/*
 * Posted by PicPickClickListener when there is no cover info; it shows the album_none text in a
 * message dialog on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopEvaluationView;

final class ShowMessageRunnable implements Runnable {

	private PicPickClickListener listener;

	ShowMessageRunnable(PicPickClickListener listener) {
		this.listener = listener;
	}
	@Override
	public final void run() {
		WeShopEvaluationView.showMessageDialog(listener.view, WeShopEvaluationView.getActivity(listener.view),
				WeShopEvaluationView.getActivity(listener.view)
						.getString(R.string.album_none));
	}
}
