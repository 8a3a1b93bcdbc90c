package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.a21.client424686.view.WeiboDetailPageView;

/**
 * Handles a choice in the action list dialog: action entries dispatch their action, and the entry
 * just after them reloads the page.
 */
public final class WeiboDetailMenuClickListener implements DialogInterface.OnClickListener {
   private WeiboDetailPageView detailView;
   private ReplyStatus item;
   private CharSequence[] items;
   private Context context;

   /**
    * The dialog must list item.actions first, in order, so that which maps to the action at the
    * same index.
    */
   public WeiboDetailMenuClickListener(WeiboDetailPageView view, ReplyStatus item, Context context, CharSequence[] items) {
      this.detailView = view;
      this.item = item;
      this.context = context;
      this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Entries past the actions: the first one reloads the page unless the server disabled retry
      if(which < this.item.actions.size()) {
         ActionDispatcher.dispatch(this.context, (ActionItem)this.item.actions.get(which), null);
      } else if(which == this.item.actions.size() && !this.item.retryDisabled) {
         (new Thread(WeiboDetailPageView.getLoader(this.detailView))).start();
      } else {
         CharSequence[] items = this.items;
      }

   }
}
