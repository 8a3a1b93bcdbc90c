/*
 * Increase button of a MyRange stepper: raises the number in its text field by one while it is
 * below both 99999 and the stepper's max, then notifies its add listener.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.component.MyRange;

public final class RangeIncrementListener
  implements View.OnClickListener
{
  private MyRange range;

  public RangeIncrementListener(MyRange stepper)
  {
    this.range = stepper;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      // With max 10, "9" becomes "10"; "10" stays as it is, and the listener is still called with
      // 10.
      if ((Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < 99999) && (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < MyRange.getMax(this.range)))
      {
        MyRange.getEditText(this.range).setText("" + (1 + Integer.parseInt(MyRange.getEditText(this.range).getText().toString())));
      }
      MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
      if (MyRange.getOnAddListener(this.range) != null)
      {
        MyRange.getOnAddListener(this.range).onValueChanged(
            Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
      }
      return;
    }
    catch (NumberFormatException notANumber)
    {
      // Text that is not a number is replaced with "1", without calling the listener.
      MyRange.getEditText(this.range).setText("1");
      MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
    }
  }
}
