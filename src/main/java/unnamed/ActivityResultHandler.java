package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.ActionView;

/**
 * Handles only RESULT_OK (-1) results. A result that arrives before the form has loaded is stored
 * and replayed once loading finishes.
 */
public final class ActivityResultHandler
  implements ActivityResultListener
{
  private ActionView view;

  public ActivityResultHandler(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == -1)
    {
      // Keep the result until the form has been built
      if (!ActionView.isLoaded(this.view))
      {
        ActionView.setPendingRequestCode(this.view, paramInt1);
        ActionView.setPendingResultCode(this.view, paramInt2);
        ActionView.setPendingData(this.view, paramIntent);
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
      }
      else
      {
        // The pending flag is cleared so that the later replay does not deliver an older stored
        // result.
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
        this.view.handleActivityResult(paramInt1, paramInt2, paramIntent);
      }
    }
  }
}
