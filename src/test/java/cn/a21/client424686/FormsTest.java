/*
 * Robolectric tests exercise a server-described form, opened from the home screen's "Feedback
 * form" entry, against a stub backend started before each test and stopped after it. Helpers reach
 * into the ActionView's form layout and filter its direct children by class, so list order follows
 * layout order and get(0) is the first field of that kind. Buttons sit one level deeper, inside
 * LinearLayout rows. Tests fill inputs, toggle checkboxes, choose spinner items and press Send,
 * then check the dialog shown, the values FormsEndpoints recorded and the backend's hit counts.
 * Spinner choices and the options that depend on them are awaited, because they may settle after
 * the call that makes them.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.FormsEndpoints;
import backend.StubBackend;
import cn.a21.client424686.view.ActionView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ImageItemView;
import unnamed.InputItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server-driven form (code 2, ActionView) against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest
{
	/**
	 * Kept so stopBackend can stop it and tests can read its per-path hit counts.
	 */
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private static BaseActivity openForm() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Feedback form");
		// The tapped entry's intent must carry the form list extra; otherwise the page opened
		// would not be this form.
		assertTrue(intent.hasExtra("ApiFormShowList"));
		BaseActivity page = Backend.open(intent);
		// Send shows only once the form's fields and buttons are built, so callers get a complete
		// form.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Send"));
		return page;
	}

	private static <T extends View> List<T> find(BaseActivity page, Class<T> type)
	{
		// Only direct children of the form layout are checked, so a view nested inside another
		// field is not returned.
		LinearLayout form = ActionView.getFormLayout((ActionView) page.contentLayout.getChildAt(0));
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < form.getChildCount(); i++)
			if (type.isInstance(form.getChildAt(i)))
				found.add(type.cast(form.getChildAt(i)));
		return found;
	}

	private static void pick(Spinner spinner, int position) throws Exception
	{
		// The selection is then awaited, so a caller can rely on the position having settled
		// before it goes on.
		spinner.setSelection(position);
		Backend.waitFor(() -> spinner.getSelectedItemPosition() == position);
	}

	/** Taps the checkbox of option, checking or unchecking it. */
	private static void tick(BaseActivity page, String option)
	{
		// Every row whose checkbox text equals option is clicked, so two rows with the same label
		// would both toggle.
		for (View row : find(page, unnamed.CheckBoxItemView.class))
			if (((unnamed.CheckBoxItemView) row).checkBox.getText().toString().equals(option))
				((unnamed.CheckBoxItemView) row).checkBox.performClick();
	}

	private static void send(BaseActivity page) throws Exception
	{
		// Clicks every button labelled Send, so two such buttons would submit twice.
		for (Button button : buttons(page))
			if (button.getText().toString().equals("Send"))
				button.performClick();
	}

	private static List<Button> buttons(BaseActivity page)
	{
		List<Button> found = new ArrayList<Button>();
		// Looks only in LinearLayouts that are direct children of the form, and only one level
		// into each.
		for (LinearLayout bar : find(page, LinearLayout.class))
			for (int i = 0; i < bar.getChildCount(); i++)
				if (bar.getChildAt(i) instanceof Button)
					found.add((Button) bar.getChildAt(i));
		return found;
	}

	@Test
	public void formShowsItsFieldsCheckboxesDropdownsAndButtons() throws Exception
	{
		BaseActivity page = openForm();
		List<String> texts = Backend.visibleTexts(page);
		for (String text : new String[] {"Feedback", "News", "Your name", "Message", "Topics", "Delivery", "Prices", "Region", "North", "City", "Our shop", "Photo", "Attachment", "Send"})
			assertTrue(text + " in " + texts, texts.contains(text));
		// The form shows two text inputs and two dropdowns, Region and City.
		assertEquals(2, find(page, InputItemView.class).size());
		assertEquals(2, find(page, Spinner.class).size());
	}

	@Test
	public void textFieldKeepsTo140Characters() throws Exception
	{
		InputItemView name = find(openForm(), InputItemView.class).get(0);
		// 150 characters are typed, but the field keeps 140, shows 140/140 and leaves the cursor
		// at the end.
		name.input.setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals(140, name.input.getText().length());
		assertEquals("140/140", name.counter.getText().toString());
		assertEquals(140, name.input.getSelectionStart());
	}

	@Test
	public void dropdownChoiceLoadsTheNextDropdownsOptions() throws Exception
	{
		BaseActivity page = openForm();
		Spinner region = find(page, Spinner.class).get(0), city = find(page, Spinner.class).get(1);
		// City starts with two options before any region is chosen.
		Backend.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
		// Choosing the second region reloads City with three options, Rome first.
		pick(region, 1);
		Backend.waitFor(() -> city.getAdapter().getCount() == 3);
		assertEquals("Rome", city.getAdapter().getItem(0));
	}

	@Test
	public void refusedCatalogueShowsTheServerMessage() throws Exception
	{
		Spinner region = find(openForm(), Spinner.class).get(0);
		// The third region's options are refused, and the server's message shows as a toast.
		pick(region, 2);
		Backend.waitFor(() -> "Nothing to choose for islands".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cameraPhotoAttachesAndClears() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity page = openForm();
		// The second image field takes a camera photo; its left panel starts the capture.
		ImageItemView photo = find(page, ImageItemView.class).get(1);
		photo.leftPanel.performClick();
		Intent camera = shadowOf(page).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		// An OK result swaps the left panel for the right one, and the button swaps them back.
		assertEquals(View.GONE, photo.leftPanel.getVisibility());
		assertEquals(View.VISIBLE, photo.rightPanel.getVisibility());
		photo.button.performClick();
		assertEquals(View.VISIBLE, photo.leftPanel.getVisibility());
		assertEquals(View.GONE, photo.rightPanel.getVisibility());
	}

	@Test
	public void pickedFileAttachesAndClears() throws Exception
	{
		// Creates an empty note.png in external storage so the file picker has an entry to choose.
		File file = new File(Environment.getExternalStorageDirectory(), "note.png");
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		BaseActivity page = openForm();
		ImageItemView attachment = find(page, ImageItemView.class).get(2);
		attachment.leftPanel.performClick();
		Intent open = shadowOf(page).getNextStartedActivity();
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, open).setup().get();
		int row = -1;
		// Finds the row by its name; row stays -1 when no entry matches.
		for (int i = 0; i < picker.getListAdapter().getCount(); i++)
			if (picker.getListAdapter().getItem(i).equals("note.png"))
				row = i;
		shadowOf(picker.getListView()).performItemClick(row);
		// The picker returns the chosen file's path as the result data, which the test then passes
		// back to the form.
		assertEquals(file.getPath(), shadowOf(picker).getResultIntent().getData().getPath());
		shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(View.VISIBLE, attachment.button.getVisibility());
		attachment.button.performClick();
		assertEquals(View.GONE, attachment.button.getVisibility());
	}

	@Test
	public void submitSendsTheValuesAndShowsTheReplyWhoseActionRuns() throws Exception
	{
		BaseActivity page = openForm();
		find(page, InputItemView.class).get(0).input.setText("Anna");
		find(page, InputItemView.class).get(1).input.setText("Quick delivery");
		// Prices is ticked, so Topics is sent as "prices".
		tick(page, "Prices");
		Spinner city = find(page, Spinner.class).get(1);
		Backend.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
		// City's second option is sent as "bgo", and Region keeps its first option, "north".
		pick(city, 1);
		send(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog reply = Backend.dialog();
		assertEquals("Received: Name=Anna; Message=Quick delivery; Topics=prices; Region=north; City=bgo", shadowOf(reply).getTitle().toString());
		Map<String, String> sent = FormsEndpoints.submits().get(0);
		assertEquals("bgo", sent.get("City"));
		// The reply offers two items, its action and close, with no retry.
		assertEquals(2, shadowOf(reply).getItems().length); // "About us", close; no retry
		// Item 0 runs the reply's action, which starts a ModulePage activity.
		shadowOf(reply).clickOnItem(0);
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ModulePage"));
	}

	@Test
	public void checkboxesSendEachCheckedValueWhole() throws Exception
	{
		BaseActivity page = openForm();
		find(page, InputItemView.class).get(0).input.setText("Anna");
		// Delivery is checked, Express delivery is checked, Delivery is unchecked and checked
		// again.
		for (String option : new String[] {"Delivery", "Express delivery", "Delivery", "Delivery"})
			tick(page, option); // the second "Delivery" unchecks it
		send(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		// The sent value puts express-delivery before delivery, the order in which the two ended
		// up checked.
		assertEquals("express-delivery,delivery", FormsEndpoints.submits().get(0).get("Topics"));
	}

	@Test
	public void emptyRequiredFieldShowsTheMessageAndSendsNothing() throws Exception
	{
		BaseActivity page = openForm();
		send(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Your name must be filled in", shadowOf(Backend.dialog()).getMessage().toString());
		// A missing required name stops the form before any request reaches the submit path.
		assertNull(backend.hits.get("/action/Submit.aspx"));
	}

	@Test
	public void refusedSubmitOffersRetryAndCloseEndsTheForm() throws Exception
	{
		BaseActivity page = openForm();
		find(page, InputItemView.class).get(0).input.setText("Anna");
		// The first send is accepted; its reply is dismissed so the refusal of the second send can
		// be told apart.
		send(page);
		Backend.waitFor(() -> Backend.dialog() != null);
		Backend.dialog().dismiss();
		send(page);
		// Waits for the refusal itself, because the dismissed reply could still be the latest
		// dialog.
		Backend.waitFor(() -> Backend.dialog() != null && Backend.dialog().isShowing() && shadowOf(Backend.dialog()).getTitle().toString().startsWith("We already"));
		AlertDialog refusal = Backend.dialog();
		assertEquals("We already have a reply from Anna", shadowOf(refusal).getTitle().toString());
		CharSequence[] items = shadowOf(refusal).getItems();
		assertEquals("Retry", items[0].toString());
		shadowOf(refusal).clickOnItem(0);
		// Three submits by now: the accepted one, the refused one and the retry; the wait also
		// needs a dialog other than the refusal.
		Backend.waitFor(() -> backend.hits.get("/action/Submit.aspx") == 3 && Backend.dialog() != null && Backend.dialog() != refusal);
		// Item 1 of the retry's dialog closes the form, and the page finishes.
		shadowOf(Backend.dialog()).clickOnItem(1);
		assertTrue(page.isFinishing());
	}

	@Test
	public void headerButtonRunsTheFormsMainAction() throws Exception
	{
		BaseActivity page = openForm();
		// The header's last child is the button that runs the form's main action.
		page.header.getChildAt(page.header.getChildCount() - 1).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ModulePage"));
	}

	@Test
	public void refusedFormShowsTheServerMessage() throws Exception
	{
		main home = Backend.startMain();
		ActionItem gone = new ActionItem();
		// Asks for a form id the backend does not offer, so the server's refusal is what shows.
		gone.actionType = ActionDispatcher.FORM;
		gone.actionId = 999;
		ActionDispatcher.dispatch(home, gone, null);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("This form is no longer offered", shadowOf(Backend.dialog()).getMessage().toString());
	}

	@Test
	public void typedValuesSurviveARecreatedPage() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Feedback form");
		// Built with a controller so the same activity can be recreated, as on a configuration
		// change.
		org.robolectric.android.controller.ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		Backend.waitFor(() -> Backend.visibleTexts(controller.get()).contains("Send"));
		find(controller.get(), InputItemView.class).get(1).input.setText("Kept");
		controller.recreate();
		BaseActivity again = controller.get();
		Backend.waitFor(() -> Backend.visibleTexts(again).contains("Send"));
		// The text typed into the second input comes back after recreation.
		assertEquals("Kept", find(again, InputItemView.class).get(1).input.getText().toString());
	}
}
