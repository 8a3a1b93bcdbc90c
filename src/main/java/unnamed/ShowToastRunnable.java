/*
 * Shows a text message as a long toast from the ActionView's handler; here it carries the status
 * message of a failed catalog reply.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.ActionView;

final class ShowToastRunnable
  implements Runnable
{
  private SpinnerItemSelectedListener owner;
  private String message;

  ShowToastRunnable(SpinnerItemSelectedListener spinnerListener, String message)
  {
    this.owner = spinnerListener;
    this.message = message;
  }

  @Override
  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.owner.view), this.message, Toast.LENGTH_LONG).show();
  }
}
