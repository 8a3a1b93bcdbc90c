/*
 * Opens FileListActivity with isExtends set to true, started from the ActionView's activity with
 * request code 3, so the chosen result comes back to that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.FileListActivity;
import cn.a21.client424686.view.ActionView;

public final class OpenFileListClickListener
  implements View.OnClickListener
{
  private ActionView view;

  public OpenFileListClickListener(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(v.getContext(), FileListActivity.class);
    intent.putExtra("isExtends", true);
    ActionView.getActivity(this.view).startActivityForResult(intent, 3);
  }
}
