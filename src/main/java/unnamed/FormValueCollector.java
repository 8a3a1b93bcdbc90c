/*
 * Saves the current input of each form item of an ActionView into a Bundle under its field name:
 * the text of an EditText, or the selected position of a Spinner. Other view types are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.a21.client424686.view.ActionView;

import java.util.Iterator;

public final class FormValueCollector
  implements BundleSaver
{
  private ActionView view;

  public FormValueCollector(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void save(Bundle outState)
  {
    Iterator formItemIterator = ActionView.getFormItems(this.view).iterator();
    while (true)
    {
      if (!formItemIterator.hasNext())
        return;
      FormItem formItem = (FormItem)formItemIterator.next();
      if ((formItem.view instanceof EditText))
        outState.putString(formItem.field.name, ((EditText)formItem.view).getText().toString());
      else if ((formItem.view instanceof Spinner))
        outState.putInt(formItem.field.name, ((Spinner)formItem.view).getSelectedItemPosition());
    }
  }
}
