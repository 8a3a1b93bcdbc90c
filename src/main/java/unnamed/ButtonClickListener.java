package unnamed;

import android.view.View;

import cn.a21.client424686.view.ActionView;

import java.util.ArrayList;

/**
 * Submits the form with the button's action. The field list passed in is the same list the builder
 * read from the result.
 */
final class ButtonClickListener
  implements View.OnClickListener
{
  private ButtonBarBuilder builder;
  private ActionItem action;
  private ArrayList items;

  ButtonClickListener(ButtonBarBuilder barBuilder, ActionItem paramActionItem, ArrayList paramArrayList)
  {
    this.builder = barBuilder;
    this.action = paramActionItem;
    this.items = paramArrayList;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionView.submitForm(this.builder.view, paramView.getContext(), this.action, this.items);
  }
}
