/*
 * Drives the receiver-address screens and the three-level city picker through Robolectric against
 * a stub backend started and stopped around each test. Screens open each other for a result, so
 * tests build each next screen from the intent its parent started for a result (next) and pass a
 * finished child's result code and intent back to its parent (giveBack), since Robolectric does
 * not deliver results by itself. Rows are bound through the adapter instead of read from laid-out
 * children, and stored addresses are checked by calling ApiClient directly against the stub.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import unnamed.ApiClient;
import unnamed.ReceiverAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receiver addresses and the city picker, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest
{
	/**
	 * Its hits map is null for a path that was never requested.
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

	/** Opens the home entry titled title from the app's start. */
	private BaseActivity fromHome(String title) throws Exception
	{
		// "Members" being visible shows the entries have loaded; selecting the last position lays
		// out the entries far down the list before they are searched for title.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Backend.waitFor(() -> Backend.visibleTexts(home).contains("Members"));
		ListView entries = list(home.contentLayout);
		entries.setSelection(entries.getAdapter().getCount() - 1);
		Backend.waitFor(() -> Backend.visibleTexts(home).contains(title));
		// Every laid-out row with a TextView showing exactly title is clicked.
		for (int i = 0; i < entries.getChildCount(); i++)
			if (shows(entries.getChildAt(i), title))
				entries.getChildAt(i).performClick();
		// Takes the intent without waiting: the entry is expected to start its screen for a result
		// during the click.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
	}

	/**
	 * Depth-first: the view itself if it is a ListView, else the first ListView among its
	 * descendants, else null.
	 */
	private static ListView list(View view)
	{
		if (view instanceof ListView)
			return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (list(((ViewGroup) view).getChildAt(i)) != null)
				return list(((ViewGroup) view).getChildAt(i));
		return null;
	}

	/**
	 * True when the view or any descendant is a TextView whose text equals text exactly.
	 */
	private static boolean shows(View view, String text)
	{
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (shows(((ViewGroup) view).getChildAt(i), text))
				return true;
		return false;
	}

	private static ListView list(BaseActivity activity)
	{
		return list(activity.contentLayout);
	}

	/** The row at position, bound as the list binds it. */
	private static View row(BaseActivity activity, int position)
	{
		// Passing null as convertView binds a new row for any position, including ones scrolled
		// off screen that the list's children would not hold.
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	/** The screen that from opened for a result. */
	private static BaseActivity next(Activity from) throws Exception
	{
		// Peeks so the wait leaves the intent for the next line to take.
		Backend.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Hands the finished child's result back to parent. */
	private static void giveBack(Activity child, Activity parent) throws Exception
	{
		Backend.waitFor(child::isFinishing);
		// The parent receives the child's starting intent, result code and result intent, as its
		// onActivityResult would.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void tapCity(BaseActivity picker, String name)
	{
		// Binds every adapter position and clicks each row whose label equals name.
		for (int i = 0; i < list(picker).getAdapter().getCount(); i++)
		{
			View row = row(picker, i);
			if (((TextView) row.findViewById(R.id.city_list_item_text)).getText().toString().equals(name))
				row.performClick();
		}
	}

	private static void pickXihu(BaseActivity form) throws Exception
	{
		// The province, city and district screens each open the next one for a result.
		form.findViewById(R.id.receiver_province).performClick();
		BaseActivity provinces = next(form);
		tapCity(provinces, "Zhejiang");
		BaseActivity cities = next(provinces);
		tapCity(cities, "Hangzhou");
		BaseActivity districts = next(cities);
		tapCity(districts, "Xihu");
		// Handed back innermost first: each giveBack waits for the child to finish, and each level
		// finishes only once its child's pick has reached it, so the chosen area travels out to
		// the form.
		giveBack(districts, cities);
		giveBack(cities, provinces);
		giveBack(provinces, form);
	}

	private static void fill(BaseActivity form, String street, String name, String mobile, String zip)
	{
		((EditText) form.findViewById(R.id.receiver_address_input)).setText(street);
		((EditText) form.findViewById(R.id.receiver_name_input)).setText(name);
		((EditText) form.findViewById(R.id.receiver_mobile_input)).setText(mobile);
		((EditText) form.findViewById(R.id.receiver_postcode_input)).setText(zip);
	}

	private ReceiverAddress stored(BaseActivity activity, String name) throws Exception
	{
		// Calls the stub directly on the test thread; returns null when no stored address has that
		// receiver name.
		for (Object address : ApiClient.getReceiverInfo(activity).addresses)
			if (((ReceiverAddress) address).receiverName.equals(name))
				return (ReceiverAddress) address;
		return null;
	}

	@Test
	public void addAddressPicksTheAreaStoresItAndReturnsIt() throws Exception
	{
		BaseActivity form = fromHome("New address");
		pickXihu(form);
		assertEquals("Zhejiang Hangzhou Xihu", ((TextView) form.findViewById(R.id.receiver_province)).getText() + " "
				+ ((TextView) form.findViewById(R.id.receiver_city)).getText() + " " + ((TextView) form.findViewById(R.id.receiver_district)).getText());
		fill(form, "5 Tea Lane", "Carl Zhou", "13700000003", "310012");
		form.findViewById(R.id.receiver_save).performClick();
		Backend.waitFor(form::isFinishing);
		// The form finishes with result code 10003, and the address in its result has the same id
		// as the one the stub stored.
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverAddress returned = (ReceiverAddress) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		ReceiverAddress saved = stored(form, "Carl Zhou");
		assertEquals(saved.id, returned.id);
		// The stored full address joins the three area names and the street with spaces, and keeps
		// the district id of the Xihu pick.
		assertEquals("Zhejiang Hangzhou Xihu 5 Tea Lane", saved.fullAddress);
		assertEquals(1111, saved.districtId);
	}

	@Test
	public void formRefusesAMissingAreaOrFieldAndSavesNothing() throws Exception
	{
		BaseActivity form = fromHome("New address");
		// Without an area the form refuses with receiver_pick_area; with the area but an empty
		// name it shows receiver_name_empty. Both toasts are read at once, so these checks run
		// before any request, and the add path is never hit.
		fill(form, "5 Tea Lane", "Carl Zhou", "13700000003", "310012");
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals(form.getString(R.string.receiver_pick_area), ShadowToast.getTextOfLatestToast());
		pickXihu(form);
		fill(form, "5 Tea Lane", "", "13700000003", "310012");
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals(form.getString(R.string.receiver_name_empty), ShadowToast.getTextOfLatestToast());
		assertNull(backend.hits.get("/weshop/user/WsReceiverAdd.aspx"));
		assertFalse(form.isFinishing());
	}

	@Test
	public void refusedBadPhoneShowsTheServerMessageAndSavesNothing() throws Exception
	{
		BaseActivity form = fromHome("New address");
		pickXihu(form);
		// "123" passes the form's own checks and reaches the stub, whose refusal appears in a
		// dialog; nothing is stored.
		fill(form, "5 Tea Lane", "Carl Zhou", "123", "310012");
		form.findViewById(R.id.receiver_save).performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("The mobile number must be 11 digits starting with 1", shadowOf(Backend.dialog()).getMessage().toString());
		assertFalse(form.isFinishing());
		assertNull(stored(form, "Carl Zhou"));
	}

	@Test
	public void listShowsEachAddressAndPickingOneReturnsIt() throws Exception
	{
		BaseActivity addresses = fromHome("My addresses");
		// Waits for the adapter and the second address's name, since the list loads
		// asynchronously.
		Backend.waitFor(() -> list(addresses).getAdapter() != null && Backend.visibleTexts(addresses).contains("Ben Wu"));
		assertTrue(Backend.visibleTexts(addresses).containsAll(java.util.Arrays.asList("Anna Li", "13800000001", "1 Lake Road", "13900000002", "8 Sea Street")));
		// Tapping the name in row 1 returns that address with result code 10002.
		row(addresses, 1).findViewById(R.id.receiver_name).performClick();
		assertEquals(10002, shadowOf(addresses).getResultCode());
		assertEquals("Ben Wu", ((ReceiverAddress) shadowOf(addresses).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
	}

	@Test
	public void makingAnAddressTheDefaultIsKeptAndListed() throws Exception
	{
		BaseActivity addresses = fromHome("My addresses");
		Backend.waitFor(() -> list(addresses).getAdapter() != null);
		// The phone number in a row opens that address's detail page.
		row(addresses, 1).findViewById(R.id.mobile_phone).performClick();
		BaseActivity detail = next(addresses);
		assertTrue(Backend.visibleTexts(detail).contains("Guangdong Shenzhen Futian 8 Sea Street"));
		detail.findViewById(R.id.receiver_set_default).performClick();
		giveBack(detail, addresses);
		assertEquals(10003, shadowOf(detail).getResultCode());
		// After the result the list reloads: row 0's default tag disappears and row 1 shows it.
		Backend.waitFor(() -> row(addresses, 0).findViewById(R.id.default_tag).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, row(addresses, 1).findViewById(R.id.default_tag).getVisibility());
		assertTrue(stored(addresses, "Ben Wu").isDefault);
	}

	@Test
	public void editingAnAddressStoresTheChangesAndItsPageShowsTheWholeAddress() throws Exception
	{
		BaseActivity addresses = fromHome("My addresses");
		Backend.waitFor(() -> list(addresses).getAdapter() != null);
		row(addresses, 0).findViewById(R.id.mobile_phone).performClick();
		BaseActivity detail = next(addresses);
		// Edit opens the form filled with the stored values.
		detail.findViewById(R.id.receiver_edit).performClick();
		BaseActivity form = next(detail);
		assertEquals("Anna Li", ((EditText) form.findViewById(R.id.receiver_name_input)).getText().toString());
		fill(form, "2 Lake Road", "Anna Lee", "13800000009", "310001");
		form.findViewById(R.id.receiver_save).performClick();
		// The form's result reaches the detail page, which then shows the new name and full
		// address.
		giveBack(form, detail);
		assertEquals(10001, shadowOf(form).getResultCode());
		assertTrue(Backend.visibleTexts(detail).containsAll(java.util.Arrays.asList("Anna Lee", "Zhejiang Hangzhou Xihu 2 Lake Road")));
		ReceiverAddress saved = stored(form, "Anna Lee");
		assertEquals("13800000009", saved.mobileNumber);
		assertEquals("Zhejiang Hangzhou Xihu 2 Lake Road", saved.fullAddress);
		// The district id is kept although the area was not picked again.
		assertEquals(1111, saved.districtId);
	}

	@Test
	public void cityPickerBackGoesUpOneLevel() throws Exception
	{
		BaseActivity form = fromHome("New address");
		// The city label opens the same province screen as the province label does.
		form.findViewById(R.id.receiver_city).performClick();
		BaseActivity provinces = next(form);
		tapCity(provinces, "Zhejiang");
		BaseActivity cities = next(provinces);
		tapCity(cities, "Ningbo");
		BaseActivity districts = next(cities);
		// The district screen shows the chosen path as a single text.
		assertTrue(Backend.visibleTexts(districts).toString().contains("Zhejiang, Ningbo, Haishu"));
		// Tapping the parent's name on a lower level closes only that level, going one step up.
		tapCity(districts, "Ningbo");
		assertTrue(districts.isFinishing());
		assertFalse(cities.isFinishing());
		tapCity(cities, "Zhejiang");
		assertTrue(cities.isFinishing());
		assertFalse(provinces.isFinishing());
	}

	@Test
	public void areaWithoutSubAreasShowsItsMessage() throws Exception
	{
		BaseActivity form = fromHome("New address");
		// Starts from the district label. Zhuhai has no sub-areas, so the city screen shows
		// city_no_children in a dialog and stays open.
		form.findViewById(R.id.receiver_district).performClick();
		BaseActivity provinces = next(form);
		tapCity(provinces, "Guangdong");
		BaseActivity cities = next(provinces);
		tapCity(cities, "Zhuhai");
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals(form.getString(R.string.city_no_children), shadowOf(Backend.dialog()).getMessage().toString());
		assertFalse(cities.isFinishing());
	}
}
