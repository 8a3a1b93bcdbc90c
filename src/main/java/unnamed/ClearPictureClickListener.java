/*
 * Clears the ActionView's picture: the URI is set to null, the holder's image loses its bitmap and
 * the holder's button is hidden with GONE.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

public final class ClearPictureClickListener
  implements View.OnClickListener
{
  private ActionView view;

  public ClearPictureClickListener(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionView.setPictureUri(this.view, null);
    ActionView.getPictureHolder(this.view).image.setImageBitmap(null);
    ActionView.getPictureHolder(this.view).button.setVisibility(View.GONE);
  }
}
