/*
 * Turns a tap on a commenter's avatar into an ActionItem of type MESSAGE_HISTORY that carries the
 * hpUid. The item is handed to ActionDispatcher with the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

/**
 * Opens the commenter's home page; nothing happens when hpUid is 0 or negative.
 */
final class UserProfileClickListener implements View.OnClickListener
{
	private CommentListAdapter adapter;
	private Comment item;
	
	UserProfileClickListener(CommentListAdapter adapter, Comment item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	public final void onClick(View v)
	{
		if(this.item.hpUid > 0)
		{
			ActionItem userAction = new ActionItem();
			userAction.actionType = ActionDispatcher.MESSAGE_HISTORY;
			// For hpUid 42 the parameter string is &hpUid=42.
			userAction.actionParam = "&hpUid=" + this.item.hpUid;
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.view), userAction, null);
		}
	}
}
