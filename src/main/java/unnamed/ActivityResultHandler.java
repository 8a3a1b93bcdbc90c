/*
 * Receives activity results for an ActionView and holds one in the view while its form is not yet
 * built, so ButtonBarBuilder can replay it after loading. Results other than RESULT_OK are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.a21.client424686.view.ActionView;

public final class ActivityResultHandler
  implements ActivityResultListener
{
  private ActionView view;

  public ActivityResultHandler(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      // Keep the result until the form has been built
      if (!ActionView.isLoaded(this.view))
      {
        // Only one result is held; a second one that arrives before loading overwrites the first.
        ActionView.setPendingRequestCode(this.view, requestCode);
        ActionView.setPendingResultCode(this.view, resultCode);
        ActionView.setPendingData(this.view, data);
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
      }
      else
      {
        // Cleared before delivery so that ButtonBarBuilder does not replay an older stored result.
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
        this.view.handleActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
