/*
 * Opens ImageViewDialogActivity from the ActionView's activity to show the image of a form field,
 * passing the field's sourceId as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;
import cn.a21.client424686.view.ActionView;

public final class ImageViewClickListener
  implements View.OnClickListener
{
  private ActionView view;
  private FormField formField;

  public ImageViewClickListener(ActionView actionView, FormField imageField)
  {
    this.view = actionView;
    this.formField = imageField;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    intent.putExtra("SourceID", formField.sourceId);
    ActionView.getActivity(this.view).startActivity(intent);
  }
}
