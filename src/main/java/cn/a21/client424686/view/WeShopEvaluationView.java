/*
 * A LinearLayout that inflates the evaluation layout and keeps its state in fields. Helper classes
 * reach those fields through the static accessors below. init must run once after construction. It
 * stores the activity and item, inflates the layout, finds the views and attaches the text watcher
 * and click listeners. It then takes over the activity's result and action callbacks, seeds the
 * picture list, loads album covers and finally applies the action data. isInputValid then judges
 * the text length against the uploads made so far.
 */
package cn.a21.client424686.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionItem;
import unnamed.CharCountWatcher;
import unnamed.DismissDialogListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicAdapter;
import unnamed.PicPickClickListener;
import unnamed.PicResultHandler;
import unnamed.SelectedPic;
import unnamed.SubmitClickListener;

/**
 * Evaluates the order the action names (Param "OID=..."): a text of at most 140 characters with
 * its countdown, and pictures picked from the device's albums, uploaded as they come; submit
 * sends both and closes the screen.
 */
public class WeShopEvaluationView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem evaluationData;
	private String orderParams = "";
	/**
	 * Bound to the main looper, so runnables posted to it from worker threads run on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Replaced in init by whatever WeShopAlbumCoverView.loadAlbums returns; the empty list only
	 * stands until then.
	 */
	private List coverInfos = new ArrayList();
	/**
	 * setSelectedPics swaps in a new list object, so anyone still holding the old reference keeps
	 * reading the old list.
	 */
	private ArrayList selectedPics = new ArrayList();
	/**
	 * Final and never replaced; whether it is empty decides isInputValid when no text is typed.
	 */
	private final List uploadResults = new ArrayList();
	private PicAdapter picAdapter;
	private View pickerLayout;
	private GridView picGrid;
	private View inputLayout;
	private EditText contentEdit;
	private TextView countText;

	public WeShopEvaluationView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		evaluationData = item;
		// attachToRoot is true, so the inflated views become children of this view, and every
		// findViewById below depends on this running first.
		LayoutInflater.from(activity).inflate(R.layout.ws_evaluation, this, true);
		pickerLayout = findViewById(R.id.evaluation_picker);
		picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
		inputLayout = findViewById(R.id.evaluation_input);
		contentEdit = (EditText) findViewById(R.id.evaluation_content);
		countText = (TextView) findViewById(R.id.evaluation_count);
		contentEdit.addTextChangedListener(new CharCountWatcher(this));
		pickerLayout.setOnClickListener(new PicPickClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		// Both assignments replace whatever listener the activity held before, so only the most
		// recently initialised view receives these callbacks.
		activity.activityResultListener = new PicResultHandler(this);
		activity.actionCallback = new EvaluationRefreshCallback(this);
		// The list is seeded with exactly one entry of type 3 before the grid or any helper can
		// read it.
		SelectedPic add = new SelectedPic();
		add.type = 3;
		selectedPics.add(add);
		coverInfos = WeShopAlbumCoverView.loadAlbums(activity);
		// Must come after contentEdit is found, because applyEvaluationData reads its text.
		applyEvaluationData(this, evaluationData);
	}

	/** Takes the order from data and shows the characters left. */
	public static void applyEvaluationData(WeShopEvaluationView view, ActionItem data)
	{
		view.orderParams = data.actionParam;
		// Feeds the current text through a new watcher once, so what the watcher derives from the
		// text is shown before the user types anything.
		new CharCountWatcher(view).afterTextChanged(view.contentEdit.getText());
	}

	/** Some text, or an uploaded picture, and no more than 140 characters. */
	public static boolean isInputValid(WeShopEvaluationView view)
	{
		// Examples: 0 characters with one upload gives true; 141 characters gives false even with
		// uploads; 0 characters and no uploads gives false.
		int length = view.contentEdit.length();
		return length <= 140 && (length > 0 || !view.uploadResults.isEmpty());
	}

	public static void showMessageDialog(WeShopEvaluationView view, Activity activity, String message)
	{
		// The dialog's single button gets a listener that holds this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.button_ok, new DismissDialogListener(view)).show();
	}

	public static ActionItem getEvaluationData(WeShopEvaluationView view)
	{
		return view.evaluationData;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view)
	{
		return view.handler;
	}

	public static String getOrderParams(WeShopEvaluationView view)
	{
		return view.orderParams;
	}

	public static List getCoverInfos(WeShopEvaluationView view)
	{
		return view.coverInfos;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view)
	{
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics)
	{
		view.selectedPics = pics;
	}

	public static List getUploadResults(WeShopEvaluationView view)
	{
		return view.uploadResults;
	}

	public static PicAdapter getPicAdapter(WeShopEvaluationView view)
	{
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, PicAdapter adapter)
	{
		view.picAdapter = adapter;
	}

	public static View getPickerLayout(WeShopEvaluationView view)
	{
		return view.pickerLayout;
	}

	public static GridView getPicGrid(WeShopEvaluationView view)
	{
		return view.picGrid;
	}

	public static View getInputLayout(WeShopEvaluationView view)
	{
		return view.inputLayout;
	}

	public static EditText getContentEdit(WeShopEvaluationView view)
	{
		return view.contentEdit;
	}

	public static TextView getCountText(WeShopEvaluationView view)
	{
		return view.countText;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view)
	{
		// Looked up from the activity on each call rather than cached.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
