/*
 * Builds the form's rows into one vertical layout inside the scroll view, and init points the
 * activity's result, state-saving and action hooks at this view. Each field type records what it
 * needs: text fields and dropdowns go into formItems, checkbox groups into checkedValues, and the
 * photo and file rows into their own fields. On submit, valueOf reads each field from those
 * stores. The encoded values are joined into a URL that is kept for retry, and a background thread
 * sends it while the loading dialog shows. The reply comes back to the UI thread for the status
 * dialog. Helper listener classes reach private state through the static accessors.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionCallback;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.ReplyStatus;
import unnamed.ButtonBarBuilder;
import unnamed.CameraCaptureClickListener;
import unnamed.CheckBoxItemView;
import unnamed.CheckedChangeListener;
import unnamed.ClearPhotoClickListener;
import unnamed.ClearPictureClickListener;
import unnamed.DeviceUtil;
import unnamed.FormField;
import unnamed.FormItem;
import unnamed.FormValueCollector;
import unnamed.HttpClient;
import unnamed.IgnoreEditorActionListener;
import unnamed.IgnoreEditorActionListenerSecond;
import unnamed.IgnoreEditorActionListenerThird;
import unnamed.ImageItemView;
import unnamed.ImageViewClickListener;
import unnamed.EnlargeImageClickListener;
import unnamed.InnerItem;
import unnamed.InputItemView;
import unnamed.LoadingDialog;
import unnamed.MaxLengthTextWatcher;
import unnamed.OpenFileListClickListener;
import unnamed.FormOption;
import unnamed.SpinnerItemSelectedListener;
import unnamed.StringPair;
import unnamed.UrlBuilder;

/**
 * A form the server describes: text fields of up to 140 characters, checkbox groups, dropdowns
 * (one may hang on another's choice), pictures, a camera photo and a picked file, buttons that
 * submit it, and a header button for its first action. A submit's reply shows in a status dialog
 * offering its actions, a retry (unless the server disables it) and close.
 */
public class ActionView extends ScrollView
{
	/**
	 * Created along with the view, so it posts to the thread that built it; background replies
	 * reach the UI through it.
	 */
	public Handler handler = new Handler();
	/** What the form's opener handed on with it; the main action runs with it. */
	public InnerItem extra;
	/** The page's saved values, put back into the fields once they are built. */
	public Bundle savedValues;
	private BaseActivity activity;
	private ActionItem actionItem;
	private ApiResult result;
	private int shareType;
	private LinearLayout formLayout;
	/**
	 * Holds text and dropdown fields only, in the order they were added; the dropdown parent
	 * lookup, valueOf and finishFieldViews all search this list.
	 */
	private ArrayList formItems = new ArrayList();
	/**
	 * One StringPair per checkbox group, keyed by field name and holding the value valueOf sends
	 * for that group.
	 */
	private ArrayList checkedValues = new ArrayList();
	private boolean loaded;
	/**
	 * Holds an activity result for later handling; only the static accessors read or write these
	 * fields.
	 */
	private boolean pendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	/**
	 * Set when an attachment is chosen; only its last path segment is sent.
	 */
	private Uri photoUri;
	private Uri pictureUri;
	/**
	 * Only one photo row and one file row are tracked, so a second field of either type replaces
	 * the reference.
	 */
	private ImageItemView photoRow;
	private ImageItemView pictureRow;
	private LoadingDialog loadingDialog;
	/**
	 * The full URL of the last submit, reused by the retry task; it stays null until a submit
	 * passes validation.
	 */
	private String lastSubmit;

	public ActionView(Context context)
	{
		super(context);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = DeviceUtil.dpToPx(context, 10);
		formLayout.setPadding(padding, padding, padding, padding);
		addView(formLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void init(BaseActivity activity, ActionItem actionItem, ApiResult result, int shareType)
	{
		this.activity = activity;
		this.actionItem = actionItem;
		this.result = result;
		this.shareType = shareType;
		// Makes the activity route its results, state saving and action callbacks to this view; a
		// later init on the same activity replaces them.
		activity.activityResultListener = new ActivityResultHandler(this);
		activity.bundleSaver = new FormValueCollector(this);
		activity.actionCallback = new ActionCallback(this, result);
		// result must not be null here. Only the first action gets a header button, and with no
		// actions this view does not set the header title.
		if (!result.actions.isEmpty())
		{
			Button main = new Button(activity);
			main.setText(((ActionItem) result.actions.get(0)).title);
			main.setOnClickListener(new ActionItemClickListener(this, result));
			activity.setHeaderTitle(result.title, main);
		}
		// Posted rather than run at once, so the button bar is built after init returns, on the
		// handler's thread.
		handler.post(new ButtonBarBuilder(this));
	}

	/** Results of the camera (1) and the file list (3): the attachment shows in its row. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1 && photoRow != null)
		{
			// The photo is read from a fixed file path under the app's external files folder, and
			// data is not consulted.
			photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg"));
			photoRow.image.setImageBitmap(BitmapFactory.decodeFile(photoUri.getPath()));
			// The add button hides and the preview panel shows.
			photoRow.leftPanel.setVisibility(View.GONE);
			photoRow.rightPanel.setVisibility(View.VISIBLE);
		}
		else if (requestCode == 3 && pictureRow != null && data != null && data.getData() != null)
		{
			pictureUri = data.getData();
			pictureRow.image.setImageBitmap(BitmapFactory.decodeFile(pictureUri.getPath()));
			// The clear button appears only once a file is set.
			pictureRow.button.setVisibility(View.VISIBLE);
		}
	}

	public static BaseActivity getActivity(ActionView view)
	{
		return view.activity;
	}

	public static ApiResult getResult(ActionView view)
	{
		return view.result;
	}

	public static LinearLayout getFormLayout(ActionView view)
	{
		return view.formLayout;
	}

	public static ActionItem getActionItem(ActionView view)
	{
		return view.actionItem;
	}

	public static ActionView getHostItem(ActionView view)
	{
		return view;
	}

	public static Iterable getFormItems(ActionView view)
	{
		return view.formItems;
	}

	public static ArrayList getCheckedValues(ActionView view)
	{
		return view.checkedValues;
	}

	public static Dialog getLoadingDialog(ActionView view)
	{
		// Created on first use and then reused, so show and dismiss act on the same dialog.
		if (view.loadingDialog == null)
			view.loadingDialog = LoadingDialog.create(view.activity);
		return view.loadingDialog;
	}

	/** Sends the last submit again (the status dialog's retry). */
	public static Runnable getLoadMoreTask(ActionView view)
	{
		// Builds the runnable only, and the caller must start it. Before any submit, lastSubmit is
		// null.
		return view.sendTask(view.lastSubmit);
	}

	public static void performAction(ActionView view, BaseActivity activity, ActionItem action, InnerItem innerItem)
	{
		ActionDispatcher.dispatch(activity, action, innerItem);
	}

	public static boolean isLoaded(ActionView view)
	{
		return view.loaded;
	}

	public static void setLoaded(ActionView view, Boolean loaded)
	{
		view.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView view)
	{
		return view.pendingResult;
	}

	public static void setHasPendingResult(ActionView view, Boolean pending)
	{
		view.pendingResult = pending;
	}

	public static int getPendingRequestCode(ActionView view)
	{
		return view.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView view, int code)
	{
		view.pendingRequestCode = code;
	}

	public static int getPendingResultCode(ActionView view)
	{
		return view.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView view, int code)
	{
		view.pendingResultCode = code;
	}

	public static Intent getPendingData(ActionView view)
	{
		return view.pendingData;
	}

	public static void setPendingData(ActionView view, Intent data)
	{
		view.pendingData = data;
	}

	public static void setPhotoUri(ActionView view, Uri uri)
	{
		view.photoUri = uri;
	}

	public static View getAddPhotoButton(ActionView view)
	{
		return view.photoRow.leftPanel;
	}

	public static View getPhotoPreview(ActionView view)
	{
		return view.photoRow.rightPanel;
	}

	public static void setPictureUri(ActionView view, Uri uri)
	{
		view.pictureUri = uri;
	}

	public static ImageItemView getPictureHolder(ActionView view)
	{
		return view.pictureRow;
	}

	/** Adds field's title and its views to layout; index picks the text field's editor listener. */
	public static void addFieldView(ActionView view, LinearLayout layout, FormField field, int index)
	{
		BaseActivity activity = view.activity;
		TextView label = new TextView(activity);
		// Every field gets a title label, including types the switch below ignores.
		label.setText(field.title);
		layout.addView(label);
		switch (field.type)
		{
			case FormField.TEXT:
			{
				InputItemView row = new InputItemView(view, activity);
				row.input.setText(field.value);
				row.input.addTextChangedListener(new MaxLengthTextWatcher(view, row));
				// the three are the same no-op listener: text fields take them in turn
				if (index % 3 == 0)
					row.input.setOnEditorActionListener(new IgnoreEditorActionListener(view));
				else if (index % 3 == 1)
					row.input.setOnEditorActionListener(new IgnoreEditorActionListenerSecond(view));
				else
					row.input.setOnEditorActionListener(new IgnoreEditorActionListenerThird(view));
				// Stored with its field so valueOf and finishFieldViews can find this input by
				// field.
				view.formItems.add(new FormItem(row.input, field));
				layout.addView(row);
				break;
			}
			case FormField.CHECKBOXES:
				// the field's pair exists from the start, so every group keeps its own values
				view.checkedValues.add(new StringPair(view, field.name, ""));
				// Each option's box carries the option as its tag and gets a listener bound to the
				// group's field.
				for (int i = 0; i < field.options.size(); i++)
				{
					CheckBoxItemView row = new CheckBoxItemView(view, activity);
					row.checkBox.setText(((FormOption) field.options.get(i)).name);
					row.checkBox.setTag(field.options.get(i));
					row.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(view, field));
					layout.addView(row);
				}
				break;
			case FormField.DROPDOWN:
			{
				Spinner spinner = new Spinner(activity, Spinner.MODE_DROPDOWN);
				// The FormItem is built first because the option names come from its options list.
				FormItem item = new FormItem(spinner, field);
				String[] names = new String[item.options.size()];
				for (int i = 0; i < names.length; i++)
					names[i] = ((FormOption) item.options.get(i)).name;
				ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.form_spinner_item, names);
				adapter.setDropDownViewResource(R.layout.form_spinner_item);
				spinner.setAdapter(adapter);
				// Only dropdowns added earlier are searched, so a parent must come before its
				// child. For example, a child whose parent is "province" is hooked only if the
				// province spinner is already in formItems. If two children name the same parent,
				// the later one's listener replaces the earlier.
				for (Object other : view.formItems)
					if (((FormItem) other).field.name.equals(field.parent) && ((FormItem) other).view instanceof Spinner)
						((Spinner) ((FormItem) other).view).setOnItemSelectedListener(new SpinnerItemSelectedListener(view, item, (FormItem) other));
				view.formItems.add(item);
				layout.addView(spinner);
				break;
			}
			case FormField.PICTURE:
			{
				ImageItemView row = new ImageItemView(view, activity);
				// Pictures have no add button. The image loads as an 80 dp square, and the row is
				// not added to formItems, so it sends nothing.
				row.leftPanel.setVisibility(View.GONE);
				int size = DeviceUtil.dpToPx(activity, 80);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, field.sourceId, size, size), row.image, activity.defaultImage, size, size, null, 0);
				row.image.setOnClickListener(new ImageViewClickListener(view, field));
				row.button.setText(R.string.form_enlarge);
				row.button.setOnClickListener(new EnlargeImageClickListener(view, field));
				layout.addView(row);
				break;
			}
			case FormField.PHOTO:
				view.photoRow = new ImageItemView(view, activity);
				view.photoRow.leftPanel.setOnClickListener(new CameraCaptureClickListener(view));
				// The preview stays hidden until a photo arrives in handleActivityResult.
				view.photoRow.rightPanel.setVisibility(View.GONE);
				view.photoRow.button.setOnClickListener(new ClearPhotoClickListener(view));
				layout.addView(view.photoRow);
				break;
			case FormField.FILE:
				view.pictureRow = new ImageItemView(view, activity);
				view.pictureRow.leftPanel.setOnClickListener(new OpenFileListClickListener(view));
				// The clear button stays hidden until a file arrives in handleActivityResult.
				view.pictureRow.button.setVisibility(View.GONE);
				view.pictureRow.button.setOnClickListener(new ClearPictureClickListener(view));
				layout.addView(view.pictureRow);
				break;
			default:
				break;
		}
	}

	/** Puts the page's saved values back once every field is built. */
	public static void finishFieldViews(ActionView view)
	{
		// With no saved values, the fields keep what the server sent.
		if (view.savedValues == null)
			return;
		// Only formItems are restored, so checkbox groups and attachments come back empty.
		for (Object object : view.formItems)
		{
			FormItem item = (FormItem) object;
			// A field missing from the bundle keeps its current value.
			if (!view.savedValues.containsKey(item.field.name))
				continue;
			if (item.view instanceof EditText)
				((EditText) item.view).setText(view.savedValues.getString(item.field.name));
			else if (item.view instanceof Spinner)
				((Spinner) item.view).setSelection(view.savedValues.getInt(item.field.name));
		}
	}

	/** A result form: each field's title and value to read. */
	public static void addResultForm(ActionView view, LinearLayout layout, ApiResult result)
	{
		for (Object object : result.fields)
		{
			TextView row = new TextView(view.activity);
			// Each value appears as the server sent it, after the title and a colon.
			row.setText(((FormField) object).title + ": " + ((FormField) object).value);
			layout.addView(row);
		}
	}

	/** Sends the form's values with button's action; a required field left empty stops it. */
	public static void submitForm(ActionView view, Context context, ActionItem button, ArrayList fields)
	{
		String values = "";
		for (Object object : fields)
		{
			FormField field = (FormField) object;
			// A null value means the field sends nothing, and it also skips the required check.
			String value = view.valueOf(field);
			if (value == null)
				continue;
			// Whitespace alone counts as empty. The first such field shows its message, and
			// nothing is sent.
			if (field.required && value.trim().length() == 0)
			{
				ActionDispatcher.showMessage(view.activity, context.getString(R.string.form_required, field.title), null);
				return;
			}
			// Names and values are percent-encoded: field "note" holding "a b" adds "&note=a%20b".
			values += "&" + Uri.encode(field.name) + "=" + Uri.encode(value);
		}
		// Kept so a retry resends exactly this URL. button.actionParam is appended as it is,
		// between SourceID and the field values.
		view.lastSubmit = UrlBuilder.getBaseUrl(context, "/action/Submit." + UrlBuilder.extension + "?ZID=" + view.actionItem.zid + "&ActionID=" + view.actionItem.actionId
				+ "&SourceID=" + Uri.encode(view.actionItem.sourceId) + button.actionParam + values + UrlBuilder.getCommonParams(context));
		// The dialog shows before the thread starts, and the posted reply dismisses it.
		getLoadingDialog(view).show();
		new Thread(view.sendTask(view.lastSubmit)).start();
	}

	/** What field sends; null for a field that sends nothing. */
	private String valueOf(FormField field)
	{
		// Attachments send only the file name, such as camera.jpg for the photo, or an empty
		// string when none is set.
		if (field.type == FormField.PHOTO)
			return photoUri == null ? "" : photoUri.getLastPathSegment();
		if (field.type == FormField.FILE)
			return pictureUri == null ? "" : pictureUri.getLastPathSegment();
		// Checkbox groups are not in formItems, so a group with no pair falls through the search
		// below and returns null.
		if (field.type == FormField.CHECKBOXES)
			for (Object pair : checkedValues)
				if (((StringPair) pair).first.equals(field.name))
					return ((StringPair) pair).second;
		for (Object object : formItems)
		{
			FormItem item = (FormItem) object;
			if (item.field != field)
				continue;
			// Any item that is not a text field is treated as a spinner.
			if (item.view instanceof EditText)
				return ((EditText) item.view).getText().toString();
			int position = ((Spinner) item.view).getSelectedItemPosition();
			// No selection (position -1) or an index past the options sends an empty string.
			return position >= 0 && position < item.options.size() ? ((FormOption) item.options.get(position)).value : "";
		}
		return null;
	}

	private Runnable sendTask(final String url)
	{
		return new Runnable()
		{
			public void run()
			{
				ReplyStatus status;
				try
				{
					// Runs on the background thread; the reply's StatusInfo object becomes the
					// status.
					status = new ReplyStatus(new JSONObject(HttpClient.request(activity, url, 0, false, true)).optJSONObject("StatusInfo"));
				}
				catch (Exception e)
				{
					// Any failure, whether network or JSON parsing, becomes a status carrying the
					// network error text.
					status = new ReplyStatus(null);
					status.message = activity.getString(R.string.network_error);
				}
				final ReplyStatus reply = status;
				// UI work goes back through the handler, because this code runs off the UI thread.
				handler.post(new Runnable()
				{
					public void run()
					{
						getLoadingDialog(ActionView.this).dismiss();
						showStatus(reply);
					}
				});
			}
		};
	}

	/** The reply's message over its actions, a retry unless disabled, and close. */
	private void showStatus(ReplyStatus status)
	{
		ArrayList titles = new ArrayList();
		// Order matters: the server's actions come first, then retry, then close. With two actions
		// and retry on, the list is [a1, a2, Retry, Close]. The click listener gets this same
		// array and reads a tap's index against it.
		for (Object action : status.actions)
			titles.add(((ActionItem) action).title);
		if (!status.retryDisabled)
			titles.add(activity.getString(R.string.retry));
		titles.add(activity.getString(R.string.close));
		CharSequence[] options = (CharSequence[]) titles.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(status.message).setItems(options, new ActionDialogClickListener(this, status, options)).show();
	}
}
