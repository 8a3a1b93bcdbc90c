/*
 * Decrease button of a MyRange stepper: lowers the number in its text field by one, never below 1,
 * and notifies its subtract listener.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.component.MyRange;

public final class RangeDecrementListener
  implements View.OnClickListener
{
  private MyRange range;

  public RangeDecrementListener(MyRange stepper)
  {
    this.range = stepper;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      int value = Integer.parseInt(MyRange.getEditText(this.range).getText().toString());
      // "3" becomes "2"; "1" stays 1, but the listener is still called with 1.
      if (value > 1)
      {
        MyRange.getEditText(this.range).setText("" + (value - 1));
        MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
      }
      if (MyRange.getOnSubtractListener(this.range) != null)
      {
        MyRange.getOnSubtractListener(this.range).onValueChanged(
            Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
      }
      return;
    }
    catch (NumberFormatException notANumber)
    {
      // Text that is not a number is replaced with "1", and the listener is not called.
      MyRange.getEditText(this.range).setText("1");
      MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
    }
  }
}
