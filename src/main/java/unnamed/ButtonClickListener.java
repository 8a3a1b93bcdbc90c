/*
 * Click handler for a form button that passes the button's ActionItem and the form's field list to
 * ActionView.submitForm, reaching the ActionView through the ButtonBarBuilder that created it.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener
  implements View.OnClickListener
{
  private ButtonBarBuilder builder;
  private ActionItem action;
  private ArrayList items;

  ButtonClickListener(ButtonBarBuilder barBuilder, ActionItem buttonAction, ArrayList formFields)
  {
    this.builder = barBuilder;
    this.action = buttonAction;
    this.items = formFields;
  }

  @Override
  public final void onClick(View v)
  {
    ActionView.submitForm(this.builder.view, v.getContext(), this.action, this.items);
  }
}
