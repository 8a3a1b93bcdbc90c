package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.a21.client424686.view.ActionView;

import java.util.Iterator;

/**
 * Saves each form item into the bundle, keyed by field name. EditText contributes its text and
 * Spinner its selected position. Other view types are skipped.
 */
public final class FormValueCollector
  implements BundleSaver
{
  private ActionView view;

  public FormValueCollector(ActionView paramActionView)
  {
    this.view = paramActionView;
  }

  @Override
  public final void save(Bundle paramBundle)
  {
    Iterator localIterator = ActionView.getFormItems(this.view).iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      FormItem localFormItem = (FormItem)localIterator.next();
      // Two items with the same field name overwrite each other, and the last one wins.
      if ((localFormItem.view instanceof EditText))
        paramBundle.putString(localFormItem.field.name, ((EditText)localFormItem.view).getText().toString());
      else if ((localFormItem.view instanceof Spinner))
        paramBundle.putInt(localFormItem.field.name, ((Spinner)localFormItem.view).getSelectedItemPosition());
    }
  }
}
