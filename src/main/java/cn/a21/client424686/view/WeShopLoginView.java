/*
 * A RelativeLayout for phone login. init stores the activity, inflates the layout and keeps the
 * phone, code and send-code views. It attaches four click listeners that each hold this view: send
 * code, submit login and two my-home entries. Those listeners reach the fields, the input method
 * manager, the UI handler and the alert through the static members here.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.MyHomeAltClickListener;
import unnamed.MyHomeClickListener;
import unnamed.SendCodeClickListener;

/**
 * Phone login: asks the server to send a code to the phone, then logs in with phone and code.
 */
public class WeShopLoginView extends RelativeLayout
{
	/**
	 * Created without a looper argument, so it uses the looper of the thread that constructs the
	 * view; runnables posted to it run on that thread.
	 */
	private final Handler uiHandler = new Handler();
	private BaseActivity activity;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView sendCodeButton;

	public WeShopLoginView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity)
	{
		this.activity = activity;
		// The layout is attached to this view; the lookups that follow depend on it.
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (TextView) findViewById(R.id.login_send);
		// Only this button is kept in a field and exposed through getSendCodeButton. The submit
		// and home buttons are looked up just to set their listeners.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_myhome).setOnClickListener(new MyHomeClickListener(this));
		findViewById(R.id.login_myhome_alt).setOnClickListener(new MyHomeAltClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView view)
	{
		return view.activity;
	}

	public static TextView getSendCodeButton(WeShopLoginView view)
	{
		return view.sendCodeButton;
	}

	public static EditText getPhoneInput(WeShopLoginView view)
	{
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view)
	{
		return view.codeInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view)
	{
		// Looked up from the activity on each call.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view)
	{
		return view.uiHandler;
	}

	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message)
	{
		// The alert has the prompt title and one OK button whose listener holds this view.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.button_ok, new EmptyDialogClickListener(view)).show();
	}
}
