/*
 * Sets the header title of the activity that hosts an ActionView from a form result when onAction
 * is called.
 */
package unnamed;

import cn.a21.client424686.view.ActionView;

public final class ActionCallback
  implements ActionCallbackInterface
{
  private ActionView view;
  private ApiResult result;

  public ActionCallback(ActionView actionView, ApiResult formResult)
  {
    this.view = actionView;
    this.result = formResult;
  }

  @Override
  public final void onAction()
  {
    // A null title leaves the current header title as it was.
    if (result.title != null)
      ActionView.getActivity(this.view).setHeaderTitle(result.title, null);
  }
}
