/*
 * Builds its three children in code and keeps the number only as text in the field, so getValue
 * parses it on every call instead of holding an int. Button clicks and text edits go to separate
 * listener objects that receive this view. Those listeners read the field, the maximum and the
 * callbacks through the static getters, because the members are private. Only the change callback
 * has a setter; no code in this class assigns the add or subtract callbacks.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;
import unnamed.ValueChangeListener;

/**
 * A quantity stepper: minus, a number field and plus, holding a value from 1 to its maximum
 * (at most 99999). Typed values above the maximum are cut back to it.
 */
public class MyRange extends LinearLayout
{
	private EditText editText;
	/**
	 * Upper bound for the value; setMax can lower it but never raise it past this default.
	 */
	private int max = 99999;
	private ValueChangeListener onAddListener;
	private ValueChangeListener onSubtractListener;
	private ValueChangeListener onChangeListener;

	public MyRange(Context context)
	{
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new RangeDecrementListener(this));
		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Starts at 1, the lowest value getValue can return.
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new RangeIncrementListener(this));
		addView(minus);
		// Width 0 with weight 1 lets the field take whatever width the two buttons leave.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	/** The value shown, 1 when the field is empty or below 1. */
	public int getValue()
	{
		try
		{
			// Text "0" gives 1. A number too large for an int throws and falls to the catch, which
			// also gives 1.
			return Math.max(1, Integer.parseInt(editText.getText().toString()));
		}
		catch (NumberFormatException e)
		{
			return 1;
		}
	}

	public void setValue(int value)
	{
		// Goes through the field, so the text watcher sees this change as it would a typed one; no
		// clamping happens here.
		editText.setText("" + value);
	}

	public void setMax(int max)
	{
		// Example: setMax(150000) stores 99999, while setMax(20) stores 20.
		this.max = Math.min(max, 99999);
	}

	public void setOnChangeListener(ValueChangeListener listener)
	{
		onChangeListener = listener;
	}

	public static EditText getEditText(MyRange range)
	{
		return range.editText;
	}

	public static int getMax(MyRange range)
	{
		return range.max;
	}

	public static ValueChangeListener getOnAddListener(MyRange range)
	{
		return range.onAddListener;
	}

	public static ValueChangeListener getOnSubtractListener(MyRange range)
	{
		return range.onSubtractListener;
	}

	public static ValueChangeListener getOnChangeListener(MyRange range)
	{
		return range.onChangeListener;
	}
}
