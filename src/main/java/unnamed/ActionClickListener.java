/*
 * Click handler for one entry of an ActionEntryAdapter list, which routes the entry's ActionItem
 * by its actionType.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyApplication;

final class ActionClickListener
  implements View.OnClickListener
{
  private ActionEntryAdapter owner;
  private ActionItem action;

  ActionClickListener(ActionEntryAdapter owner, ActionItem action)
  {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view)
  {
    // Every type but 260 goes to ActionDispatcher.dispatch with the adapter's context; type 250
    // reaches the same call through the final else.
    if ((this.action.actionType != 250) && (this.action.actionType != 260))
    {
      ActionDispatcher.dispatch(this.owner.context, this.action, null);
    }
    else if (this.action.actionType == 260)
    {
      // Type 260 opens only when the network is available, passing "1" when MyApplication.loggedIn
      // is set and "0" otherwise; with no network the click does nothing.
      if (DeviceUtil.isNetworkAvailable(this.owner.context))
        if (MyApplication.loggedIn)
          ActionDispatcher.openWithFlag(this.owner.activity, this.action, "1", null,null);
        else
          ActionDispatcher.openWithFlag(this.owner.activity, this.action, "0", null,null);
    }
    else
      ActionDispatcher.dispatch(this.owner.context, this.action, null);
  }
}
