/*
 * Keeps the checked values of a checkbox group in the ActionView's list of StringPair entries,
 * each pairing a field name with its values as comma-terminated text. Each CompoundButton carries
 * its FormOption as its tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.a21.client424686.view.ActionView;

import java.util.ArrayList;

public final class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private ActionView view;
  private FormField formField;

  public CheckedChangeListener(ActionView actionView, FormField groupField)
  {
    this.view = actionView;
    this.formField = groupField;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    FormOption toggledOption = (FormOption)buttonView.getTag();
    if (isChecked)
    {
      // When the list is not empty, only an existing pair for this field is extended; a field with
      // no pair yet gets none here.
      if ((ActionView.getCheckedValues(this.view) != null) && (ActionView.getCheckedValues(this.view).size() > 0))
      {
        int j = 0;
        while (true)
        {
          if (j >= ActionView.getCheckedValues(this.view).size())
            break;
          // The value is looked for whole, between commas, so one that appears inside an
          // already-stored value is still added.
          if ((((StringPair)ActionView.getCheckedValues(this.view).get(j)).first.equals(this.formField.name)) && (("," + ((StringPair)ActionView.getCheckedValues(this.view).get(j)).second).indexOf("," + toggledOption.value + ",") < 0))
          {
            StringPair fieldPair = (StringPair)ActionView.getCheckedValues(this.view).get(j);
            // For example, "a," with option "b" becomes "a,b,"; keeping the trailing comma is what
            // the whole-value check relies on.
            fieldPair.second += toggledOption.value + ",";
          }
          j++;
        }
      }
      else
      {
        ArrayList checkedPairs = ActionView.getCheckedValues(this.view);
        // An empty list gets a first pair for this field, holding the value plus a comma, such as
        // "a,".
        StringPair newPair = new StringPair(this.view, this.formField.name, toggledOption.value + ",");
        checkedPairs.add(newPair);
      }
      return;
    }
    // Unchecking removes the whole "value," from every pair for this field, leaving longer values
    // that contain it.
    int i = 0;
    while (true)
    {
      if (i >= ActionView.getCheckedValues(this.view).size())
        return;
      if ((((StringPair)ActionView.getCheckedValues(this.view).get(i)).first.equals(this.formField.name)) && (((StringPair)ActionView.getCheckedValues(this.view).get(i)).second.indexOf(toggledOption.value) >= 0))
      {
        StringPair fieldPair = (StringPair)ActionView.getCheckedValues(this.view).get(i);
        // For example, unchecking "a" in "a,ab," turns ",a,ab," into ",ab,", and substring(1)
        // gives "ab,".
        fieldPair.second = ("," + fieldPair.second).replace("," + toggledOption.value + ",", ",").substring(1);
      }
      i++;
    }
  }
}
