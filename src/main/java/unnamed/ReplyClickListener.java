/*
 * Prepares the page's comment input for a reply to one comment. It highlights and focuses the
 * input, fills it with an @nickname: prefix and opens the keyboard. It then stores the prefix, the
 * user id and the comment id on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener
{
	private CommentListAdapter adapter;
	private Comment item;
	private int position;
	
	ReplyClickListener(CommentListAdapter adapter, Comment item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	
	public final void onClick(View v)
	{
		WeShopDetailPageView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.light_gray_frame);
		WeShopDetailPageView.getCommentInput(this.adapter.view).requestFocus();
		WeShopDetailPageView.setReplyPrefix(this.adapter.view, "@" + this.item.nickname + ":");
		WeShopDetailPageView.getCommentInput(this.adapter.view).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.view));
		// Put the cursor after "@name:"
		WeShopDetailPageView.getCommentInput(this.adapter.view).setSelection(this.item.nickname.length() + 2);
		
		final InputMethodManager imm = (InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.view), 0);
		
		// Both ids are read at click time from the list entry at the stored position.
		WeShopDetailPageView.setReplyUserId(this.adapter.view, ((Comment)this.adapter.items.get(this.position)).userId);
		WeShopDetailPageView.setReplyCommentId(this.adapter.view, ((Comment)this.adapter.items.get(this.position)).id);
	}
}
