/*
 * Limits a MyRange stepper's text field to five characters and to the stepper's max, keeps the
 * cursor at the end, and passes each value that parses to its change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.a21.client424686.component.MyRange;

public final class RangeTextWatcher
  implements TextWatcher
{
  private MyRange range;

  public RangeTextWatcher(MyRange stepper)
  {
    this.range = stepper;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // For example, with max 50, typing "120" leaves "50" in the field.
    if (text.length() > 5)
      MyRange.getEditText(this.range).setText(text.subSequence(0, 5));
    // Parses the field's text, already cut to five digits, so a longer pasted number cannot
    // overflow here. Empty text is skipped.
    if ((text.length() != 0) && (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) > MyRange.getMax(this.range)))
      MyRange.getEditText(this.range).setText("" + MyRange.getMax(this.range));
    // The cursor goes to the end after any replacement, so typing continues after the last digit.
    MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void afterTextChanged(Editable text)
  {
    try
    {
      // Text that does not parse, such as an empty field, is ignored, and the listener is not
      // called.
      if (MyRange.getOnChangeListener(this.range) != null)
        MyRange.getOnChangeListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
      return;
    }
    catch (NumberFormatException notANumber)
    {
    }
  }
}
