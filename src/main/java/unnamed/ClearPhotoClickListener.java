/*
 * Clears the ActionView's chosen photo: the URI is set to null, the add-photo button is shown
 * again and the preview is removed from the layout with GONE.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

public final class ClearPhotoClickListener
  implements View.OnClickListener
{
  private ActionView view;

  public ClearPhotoClickListener(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionView.setPhotoUri(this.view, null);
    ActionView.getAddPhotoButton(this.view).setVisibility(View.VISIBLE);
    ActionView.getPhotoPreview(this.view).setVisibility(View.GONE);
  }
}
