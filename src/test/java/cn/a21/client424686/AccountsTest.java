/*
 * Drives the account screens through Robolectric against a stub backend started before each test
 * and stopped after it: log in, register, phone login, password and user name changes, the
 * logged-out account page and log out. Each test reaches its screen from the home activity main,
 * through a home entry (homeEntry) or the account menu (accountMenu), and builds each next screen
 * from the intent the previous one started. Requests finish asynchronously, so tests wait on
 * toasts, finishing activities or visible texts through Backend.waitFor instead of asserting at
 * once. Setup signs out first, and the register and logged-out page tests rely on starting logged
 * out.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, phone login, account management and log out, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AccountsTest
{
	/**
	 * A new stub is started by each test's setup; its hits map is null for a path that was never
	 * requested.
	 */
	private StubBackend backend;

	/**
	 * Signs out before the stub starts, so no login state left in MyApplication by an earlier test
	 * carries over.
	 */
	@Before
	public void startBackend() throws Exception
	{
		MyApplication.signOut();
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	/**
	 * Depth-first search: returns root itself when it has the wanted type, else the first match
	 * among its descendants in child order, or null when none has it.
	 */
	private static <T extends View> T find(View root, Class<T> type)
	{
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** From main, taps the home entry titled title and returns the intent it starts. */
	private static Intent homeEntry(String title) throws Exception
	{
		// main's entries load from the stub asynchronously, hence the wait until the title is
		// visible before searching the rows.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Backend.waitFor(() -> Backend.visibleTexts(home).contains(title));
		ListView entries = find(home.contentLayout, ListView.class);
		// The i + 1 offset expects one visible text ahead of the rows and one text per row; every
		// row whose text equals title is clicked, so a title shown twice would be clicked twice.
		for (int i = 0; i < entries.getChildCount(); i++)
			if (Backend.visibleTexts(home).get(i + 1).equals(title))
				entries.getChildAt(i).performClick();
		// Peeks first so the wait does not consume the intent that the next line takes.
		Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Home, "Account", then the account menu's row at position; returns the started screen. */
	private static <T extends Activity> T accountMenu(int position, Class<T> type) throws Exception
	{
		// Each call starts over from a new home activity. Menu positions as used here: 0 change
		// user name, 1 change password, 2 log in, 3 account page.
		ManageAccountActivity menu = Robolectric.buildActivity(ManageAccountActivity.class, homeEntry("Account")).setup().get();
		menu.listView.performItemClick(menu.listView.getChildAt(position), position, position);
		Intent next = shadowOf(menu).getNextStartedActivity();
		// Fails at once if the row opened a different screen from the one the caller expects.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void fill(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Waits until the latest toast, not any earlier one, shows exactly text.
	 */
	private static void toastIs(String text) throws Exception
	{
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static LoginActivity logIn(String user, String password) throws Exception
	{
		// Returns right after submitting, without waiting, so callers can either wait for success
		// or check a failure toast.
		LoginActivity login = accountMenu(2, LoginActivity.class);
		fill(login, R.id.editusername, user);
		fill(login, R.id.editpassword, password);
		login.findViewById(R.id.loginsubmit).performClick();
		return login;
	}

	@Test
	public void loginIsSavedAndCarried() throws Exception
	{
		LoginActivity login = logIn("anna", "secret");
		Backend.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The login preferences keep the user name and a non-empty login string, the part that a
		// restart keeps.
		assertEquals("anna", login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", null));
		assertFalse(login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").isEmpty());
		assertTrue(MyApplication.loggedIn);
		// The stub gives anna user id 1, and the common parameters carry it followed by the
		// current verify code.
		assertTrue(unnamed.UrlBuilder.getCommonParams(login).startsWith("&UserID=1&VerifyCode=" + MyApplication.verifyCode));
	}

	/** After a restart (statics gone, preferences kept) the goods page's login check signs the saved login in again. */
	@Test
	@Config(qualifiers = "h8000dp") // the home page's shop entry is far down
	public void savedLoginLetsTheGoodsPageFavouriteAfterARestart() throws Exception
	{
		// Logs in, then clears the statics and runs the application's onCreate again, imitating a
		// restart that keeps only the preferences.
		Backend.waitFor(logIn("anna", "secret")::isFinishing);
		MyApplication.signOut();
		RuntimeEnvironment.getApplication().onCreate();
		BaseActivity shop = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Linen House shop"));
		Backend.waitFor(() -> Backend.visibleTexts(shop).contains("Linen shirt"));
		// Opens the first goods item from the shop's first row.
		Backend.list(shop.contentLayout).getChildAt(0).findViewById(R.id.shop_home_left_row).performClick();
		Backend.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
		BaseActivity goods = Backend.open(shadowOf(shop).getNextStartedActivity());
		// The price only shows that the page loaded; loggedIn must also turn true before
		// favouriting, since the page signs the saved login in again.
		Backend.waitFor(() -> MyApplication.loggedIn && Backend.visibleTexts(goods).contains("¥25.50"));
		goods.findViewById(R.id.goods_detail_favorite).performClick();
		// The count reaching 2 shows the stub took the favourite, and the assertNull checks that
		// the tap started no other screen.
		Backend.waitFor(() -> ((TextView) goods.findViewById(R.id.goods_detail_favorite_count)).getText().toString().equals("2"));
		assertNull(shadowOf(goods).getNextStartedActivity());
		goods.finish();
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception
	{
		LoginActivity login = logIn("anna", "wrong");
		// The toast carries the stub's own message; the login screen stays open and the app stays
		// logged out.
		toastIs("Wrong user name or password");
		assertFalse(login.isFinishing());
		assertFalse(MyApplication.loggedIn);
	}

	/** The code sends nothing while a field is empty (it shows no message). */
	@Test
	public void emptyLoginFieldSendsNothing() throws Exception
	{
		// A password of a single space counts as empty, so no login request is sent.
		logIn("anna", " ");
		// There is nothing to wait for, so a short pause gives any stray request time to reach the
		// stub before checking that none arrived.
		Thread.sleep(300);
		assertNull(backend.hits.get("/passport/UserLogin.aspx"));
	}

	/** The account page's register button (offered when logged out) opens the form. */
	private static RegActivity register(String email, String password, String password2, String nick) throws Exception
	{
		// Logged out, the account page's button opens a dialog whose neutral button is Register;
		// the page then finishes and starts the registration form.
		UserInfoActivity page = accountMenu(3, UserInfoActivity.class);
		page.findViewById(R.id.userinfo_logout).performClick();
		Backend.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Backend.waitFor(page::isFinishing);
		RegActivity form = Robolectric.buildActivity(RegActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		fill(form, R.id.txtEmail, email);
		fill(form, R.id.txtPassword1, password);
		fill(form, R.id.txtPassword2, password2);
		fill(form, R.id.txtNick, nick);
		form.findViewById(R.id.btnSubmit).performClick();
		return form;
	}

	@Test
	public void registeredUserCanLogIn() throws Exception
	{
		RegActivity form = register("ben@example.com", "pw1", "pw1", "Ben");
		// The form finishes with this toast, and logging in with the new e-mail then sets the user
		// name to that e-mail.
		toastIs("Registered, please log in");
		assertTrue(form.isFinishing());
		LoginActivity login = logIn("ben@example.com", "pw1");
		Backend.waitFor(login::isFinishing);
		assertEquals("ben@example.com", MyApplication.userName);
	}

	@Test
	public void registerRefusesMismatchedPasswordsAndEmptyNick() throws Exception
	{
		// Each register call walks the whole path again from home; a password mismatch and an
		// empty nick each get their own toast.
		register("ben@example.com", "pw1", "pw2", "Ben");
		toastIs("The passwords do not match");
		register("ben@example.com", "pw1", "pw1", "");
		toastIs("Please fill in every field");
	}

	private static BaseActivity phoneLogin() throws Exception
	{
		Intent intent = homeEntry("Phone login");
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void phoneLoginWithTextedCode() throws Exception
	{
		BaseActivity page = phoneLogin();
		fill(page, R.id.login_phone, "13900000002");
		TextView send = (TextView) page.findViewById(R.id.login_send);
		send.performClick();
		// The stub's outbox maps each phone to the code it texted; the label's 60 s countdown
		// shows that sending succeeded.
		Backend.waitFor(() -> AccountEndpoints.outbox.containsKey("13900000002") && send.getText().toString().equals("Resend in 60 s"));
		// The 60 s countdown holds up no other task: My center opens while it runs.
		BaseActivity center = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "My center"));
		Backend.waitFor(() -> Backend.visibleTexts(center).contains("Refreshed 0"));
		// Send stays disabled while the countdown runs.
		assertFalse(send.isEnabled());
		// Enters the code the stub actually texted.
		fill(page, R.id.login_code, AccountEndpoints.outbox.get("13900000002"));
		page.findViewById(R.id.login_submit).performClick();
		Backend.waitFor(page::isFinishing);
		// The welcome toast names the phone number, and the page has finished.
		assertEquals("Welcome, 13900000002", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.loggedIn);
	}

	@Test
	public void phoneMustHaveElevenDigits() throws Exception
	{
		BaseActivity page = phoneLogin();
		// Seven digits: the length check shows its toast synchronously with no request, and send
		// stays enabled because no countdown starts.
		fill(page, R.id.login_phone, "1390000");
		page.findViewById(R.id.login_send).performClick();
		assertEquals("The phone number must have 11 digits", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.login_send).isEnabled());
	}

	@Test
	public void wrongCodeShowsTheMessage() throws Exception
	{
		BaseActivity page = phoneLogin();
		fill(page, R.id.login_phone, "13800000001");
		// Submits a code without sending one first; the stub answers with its message and the page
		// stays open.
		fill(page, R.id.login_code, "000");
		page.findViewById(R.id.login_submit).performClick();
		toastIs("Wrong code");
		assertFalse(page.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception
	{
		// Needs a login first. The wrong old password is refused with a toast, the right one
		// changes it and finishes the form, and logging in with the new password shows the stub
		// stored it.
		Backend.waitFor(logIn("anna", "secret")::isFinishing);
		ChangePasswordActivity form = accountMenu(1, ChangePasswordActivity.class);
		fill(form, R.id.cp_oldpassword, "nope");
		fill(form, R.id.cp_password, "new");
		form.findViewById(R.id.cp_oksubmit).performClick();
		toastIs("The old password is wrong");
		// The new password field still holds "new" from the first attempt.
		fill(form, R.id.cp_oldpassword, "secret");
		form.findViewById(R.id.cp_oksubmit).performClick();
		toastIs("Password changed");
		Backend.waitFor(form::isFinishing);
		Backend.waitFor(logIn("anna", "new")::isFinishing);
	}

	@Test
	public void changeUserNameConfirmedByPassword() throws Exception
	{
		Backend.waitFor(logIn("anna", "secret")::isFinishing);
		// The change is confirmed by password: a wrong one is refused, the right one finishes the
		// form and rewrites the saved user name in the login preferences.
		ChangeUsernameActivity form = accountMenu(0, ChangeUsernameActivity.class);
		fill(form, R.id.cu_username, "annie");
		fill(form, R.id.cu_password, "nope");
		form.findViewById(R.id.cu_oksubmit).performClick();
		toastIs("Wrong password");
		fill(form, R.id.cu_password, "secret");
		form.findViewById(R.id.cu_oksubmit).performClick();
		toastIs("User name changed");
		assertTrue(form.isFinishing());
		assertEquals("annie", form.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", null));
	}

	@Test
	public void loggedOutAccountPageOffersLogInRegisterBack() throws Exception
	{
		// Logged out by setup, the account button offers Register (neutral), Back (negative) and a
		// positive button that finishes the page and starts LoginActivity.
		UserInfoActivity page = accountMenu(3, UserInfoActivity.class);
		page.findViewById(R.id.userinfo_logout).performClick();
		AlertDialog offer = Backend.dialog();
		assertEquals("Register", offer.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Back", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(page::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void logOutClearsTheSavedLoginAfterConfirming() throws Exception
	{
		LoginActivity login = logIn("anna", "secret");
		Backend.waitFor(login::isFinishing);
		UserInfoActivity page = accountMenu(3, UserInfoActivity.class);
		page.findViewById(R.id.userinfo_logout).performClick();
		// Back only closes the confirmation; the wait for no dialog shows it closed while the
		// login is kept.
		Backend.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backend.waitFor(() -> Backend.dialog() == null);
		assertTrue(MyApplication.loggedIn);
		page.findViewById(R.id.userinfo_logout).performClick();
		// Confirming logs out: loggedIn turns false and the saved login string is set to empty
		// rather than removed, since the null default is not returned.
		Backend.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(page::isFinishing);
		assertFalse(MyApplication.loggedIn);
		assertEquals("", page.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", null));
	}
}
