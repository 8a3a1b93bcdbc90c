/*
 * Builds the text field and the send button in code and gives both fixed resource ids, so other
 * code can look them up. The click listener receives this view and reaches the private listener,
 * the keyboard manager and the field through the static getters.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.a21.client424686.R;
import unnamed.OnSendListener;
import unnamed.SendMessageClickListener;

/**
 * The send bar: a text field and a send button, which tells its listener and hides the keyboard.
 */
public class MySendMessage extends LinearLayout
{
	private final EditText editText;
	private final InputMethodManager inputMethodManager;
	private OnSendListener onSendListener;

	public MySendMessage(Context context)
	{
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Looked up once at construction and kept for the click listener.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText = new EditText(context);
		editText.setId(R.id.send_message_text);
		// Width 0 with weight 1 gives the field whatever width the button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setId(R.id.send_message_button);
		send.setText(R.string.send_message);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSendListener(OnSendListener listener)
	{
		onSendListener = listener;
	}

	public String getText()
	{
		return editText.getText().toString();
	}

	public void setMessage(String message)
	{
		// Replaces any text the user has typed.
		editText.setText(message);
	}

	public static OnSendListener getOnSendListener(MySendMessage view)
	{
		return view.onSendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view)
	{
		return view.inputMethodManager;
	}

	public static EditText getEditText(MySendMessage view)
	{
		return view.editText;
	}
}
