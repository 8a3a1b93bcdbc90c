/*
 * Opens the message history for the user shown in a thumbnail by dispatching an ActionItem of type
 * MESSAGE_HISTORY.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

final class UserClickListener implements View.OnClickListener {

	private ImageAdapter adapter;
	private UserPhoto photo;

	UserClickListener(ImageAdapter adapter, UserPhoto photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.MESSAGE_HISTORY;
		// The user id goes in as a parameter fragment, so user 42 gives "&hpUid=42".
		actionItem.actionParam = (new StringBuilder("&hpUid=")).append(photo.userId)
				.toString();
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem, null);
	}
}
