/*
 * Shows the message of an exception from a catalog fetch as a long toast; it is posted to the
 * ActionView's handler because the fetch runs on a worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.ActionView;

final class ErrorToastRunnable
  implements Runnable
{
  private SpinnerItemSelectedListener owner;
  private Exception error;

  ErrorToastRunnable(SpinnerItemSelectedListener spinnerListener, Exception loadError)
  {
    this.owner = spinnerListener;
    this.error = loadError;
  }

  @Override
  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.owner.view), this.error.getMessage(), Toast.LENGTH_LONG).show();
  }
}
