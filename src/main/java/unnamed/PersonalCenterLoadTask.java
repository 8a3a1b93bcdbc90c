/*
 * Requests the personal center data with the view's context and stored request params. On success
 * it posts a PersonalCenterUpdateTask to the view's handler; a failed status shows nothing, and an
 * exception only prints its stack trace.
 */
package unnamed;

import cn.a21.client424686.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
	public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageFetchResult result = ApiClient.requestPersonalCenter(
					WeShopPersonalCenterView.getContext(this.view),
					WeShopPersonalCenterView.getState(this.view).request.params);

			if (result.status.success)
				WeShopPersonalCenterView.getHandler(this.view).post(
						new PersonalCenterUpdateTask(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final WeShopPersonalCenterView view;
}
