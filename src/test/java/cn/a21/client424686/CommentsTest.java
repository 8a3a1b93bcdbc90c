/*
 * Tests the comment list screens, reached from home entries or from a hand-built ActionItem,
 * through WeShopCommentListView's static accessors and through requests counted in backend.hits.
 * Pages hold 20 comments, and pull-down is imitated by a touch down followed by an up half a list
 * height lower. deleteElsewhere sends delete requests straight to the backend, so a test can make
 * the screen's data stale. The tall screen qualifier lets more rows be laid out at once, and row()
 * only finds rows that are laid out. Each test ends by stopping the backend and signing out, and
 * the user is signed in only by tests that call signIn.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import cn.a21.client424686.view.WeShopCommentListView;
import unnamed.ActionItem;
import unnamed.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment lists, opened from their home entries, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // its list must not fit the screen whole
public class CommentsTest
{
	/**
	 * The list path whose request count tells whether a load or reload went out.
	 */
	private static final String LIST = "/weshop/item/WsCommentList.aspx";
	/**
	 * The add path, counted to show whether a comment was sent at all.
	 */
	private static final String ADD = "/weshop/item/WsCommentAdd.aspx";
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
	}

	@After
	public void stopBackend()
	{
		// Signing out after the stop keeps one test's user 1 session out of the next test.
		backend.stop();
		MyApplication.signOut();
	}

	private static void signIn()
	{
		// User 1 is the author whose own comments the self-only toggle shows.
		MyApplication.userId = "1";
		MyApplication.loggedIn = true;
	}

	private int hits(String path)
	{
		// Holds the map's own lock while reading, and a path that was never requested counts as 0.
		synchronized (backend.hits)
		{
			return backend.hits.getOrDefault(path, 0);
		}
	}

	private static WeShopCommentListView open(Intent intent, String first) throws Exception
	{
		BaseActivity page = Backend.open(intent);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(first));
		// The comment list is the first child of the page's content layout.
		return (WeShopCommentListView) page.contentLayout.getChildAt(0);
	}

	private static WeShopCommentListView comments(String entry, String first) throws Exception
	{
		return open(Backend.tapHomeEntry(Backend.startMain(), entry), first);
	}

	private static List<String> contents(WeShopCommentListView view)
	{
		List<String> texts = new ArrayList<String>();
		// Lists comment texts in the order of the list's data, not of the rows on screen.
		for (Object c : WeShopCommentListView.getComments(view))
			texts.add(((Comment) c).content);
		return texts;
	}

	/** The shown row of the comment whose text is content. */
	private static View row(WeShopCommentListView view, String content)
	{
		ListView list = WeShopCommentListView.getListView(view);
		for (int i = 0; i < list.getChildCount(); i++)
		{
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.comment_content);
			if (text != null && text.getText().toString().equals(content))
				return list.getChildAt(i);
		}
		return null;
	}

	/** Deletes comment id as user, from elsewhere than this screen. */
	private void deleteElsewhere(long id, String user) throws Exception
	{
		// A plain GET to the delete path, sent around the screen, so the list keeps showing the
		// comment until it reloads.
		new java.net.URL(backend.baseUrl() + "/weshop/item/WsCommentDelete.aspx?commentId=" + id + "&UserID=" + user).openStream().close();
	}

	private static void send(WeShopCommentListView view, String text)
	{
		EditText input = WeShopCommentListView.getCommentInput(view);
		input.setText(text);
		((ViewGroup) input.getParent()).getChildAt(1).performClick();
	}

	@Test
	public void listShowsTwentyWithTheirPartsLoadsTheNextPageAndReloadsOnPullDown() throws Exception
	{
		WeShopCommentListView view = comments("Comments", "Comment 1");
		assertEquals(20, WeShopCommentListView.getComments(view).size());
		View first = row(view, "Comment 1");
		assertEquals("Cleo", ((TextView) first.findViewById(R.id.comment_nickname)).getText().toString());
		// Comment 1 is by Cleo and carries an avatar and pictures, while Comment 4 has no
		// pictures.
		assertEquals("12-12 09:59", ((TextView) first.findViewById(R.id.comment_time)).getText().toString());
		assertTrue(first.findViewById(R.id.comment_avatar).isShown());
		assertTrue(first.findViewById(R.id.comment_pictures).isShown());
		assertFalse(row(view, "Comment 4").findViewById(R.id.comment_pictures).isShown());

		WeShopCommentListView.getListView(view).footerView.performClick();
		// The footer loads page 2: 20 + 2 = 22 comments, and no further page exists.
		Backend.waitFor(() -> WeShopCommentListView.getComments(view).size() == 22 && !WeShopCommentListView.getListView(view).loadingMore);
		assertTrue(WeShopCommentListView.getListView(view).isLastPage);

		int loads = hits(LIST);
		ListView list = WeShopCommentListView.getListView(view);
		long t = SystemClock.uptimeMillis();
		// A down at y=10 and an up half a list height lower, 100 ms apart, count as a pull-down.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + list.getHeight() / 2, 0));
		// The reload sends a new list request and resets to the first 20 comments.
		Backend.waitFor(() -> hits(LIST) > loads && WeShopCommentListView.getComments(view).size() == 20 && !WeShopCommentListView.isRefreshing(view));
		assertEquals("Comment 1", contents(view).get(0));
	}

	@Test
	public void aRefusedNextPageShowsItsMessageAndTheFooterCanAskAgain() throws Exception
	{
		WeShopCommentListView view = comments("Comments", "Comment 1");
		// Deleting comments 21 and 22 leaves 20, so the page 2 the footer asks for no longer
		// exists.
		deleteElsewhere(21, "1");
		deleteElsewhere(22, "3");
		int loads = hits(LIST);
		WeShopCommentListView.getListView(view).footerView.performClick();
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("There is no page 2", ((TextView) Backend.dialog().findViewById(android.R.id.message)).getText().toString());
		Backend.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WeShopCommentListView.getListView(view).footerView.performClick();
		// The refused request and the retry after the message is closed make two more list
		// requests.
		Backend.waitFor(() -> hits(LIST) == loads + 2);
	}

	@Test
	public void toggleShowsTheUsersOwnCommentsThenAllAgain() throws Exception
	{
		signIn();
		WeShopCommentListView view = comments("Comments", "Comment 1");
		WeShopCommentListView.getToggleImage(view).performClick();
		Backend.waitFor(() -> WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getLoadingDialog(view).isShowing());
		// User 1 wrote only these two of the 22 comments.
		assertEquals(List.of("Comment 2", "Comment 21"), contents(view));
		WeShopCommentListView.getToggleImage(view).performClick();
		// A second tap goes back to all comments, reloading the first page of 20.
		Backend.waitFor(() -> !WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(20, contents(view).size());
	}

	@Test
	public void toggleWithNoneOfTheUsersOwnSaysSoAndStaysOnAll() throws Exception
	{
		signIn();
		// The flash list's three comments include none by user 1.
		WeShopCommentListView view = comments("Flash comments", "Flash 1");
		WeShopCommentListView.getToggleImage(view).performClick();
		Backend.waitFor(() -> !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals("No more comments", ShadowToast.getTextOfLatestToast());
		assertFalse(WeShopCommentListView.isSelfOnly(view));
		assertEquals(3, contents(view).size());
	}

	@Test
	public void anEmptiedListEmptiesItsRowsOnPullDownAndTogglesBackToAll() throws Exception
	{
		signIn();
		// A goods comment list is opened straight from an ActionItem of type 220 whose target
		// carries the goods id and type.
		ActionItem goods = new ActionItem(new JSONObject().put("Type", 220).put("Title", "Comments").put("Param", "&id=2&type=1").put("Target", LIST + "?From=goods&id=2&type=1"));
		BaseActivity page = Backend.open(new Intent(Backend.startMain(), BaseActivity.class).putExtra("ActionItem", goods));
		WeShopCommentListView view = (WeShopCommentListView) page.contentLayout.getChildAt(0);
		send(view, "Mine");
		Backend.waitFor(() -> row(view, "Mine") != null);
		WeShopCommentListView.getToggleImage(view).performClick();
		Backend.waitFor(() -> WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getLoadingDialog(view).isShowing());

		// Only "Mine" is listed in self-only mode, so index 0 is the comment removed here.
		deleteElsewhere(((Comment) WeShopCommentListView.getComments(view).get(0)).id, "1");
		ListView list = WeShopCommentListView.getListView(view);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + list.getHeight() / 2, 0));
		// Once the reload returns nothing, the data is empty and refreshing has ended.
		Backend.waitFor(() -> contents(view).isEmpty() && !WeShopCommentListView.isRefreshing(view));
		// Lets the main looper run 50 ms more, so the rows are gone too and not only the data.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertNull(row(view, "Mine"));

		WeShopCommentListView.getToggleImage(view).performClick();
		Backend.waitFor(() -> !WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getLoadingDialog(view).isShowing());
		// Going back to all comments restores the default comment icon on the toggle.
		assertEquals(R.drawable.com_comment, shadowOf(WeShopCommentListView.getToggleImage(view).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void postedCommentAndReplyGoOnTop() throws Exception
	{
		signIn();
		WeShopCommentListView view = comments("Comments", "Comment 1");
		send(view, "Nice linen");
		// The new comment goes to the top, and the input is emptied after sending.
		Backend.waitFor(() -> contents(view).get(0).equals("Nice linen"));
		assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());

		row(view, "Comment 1").findViewById(R.id.comment_reply_button_icon).performClick();
		EditText input = WeShopCommentListView.getCommentInput(view);
		// The reply button fills the input with "@" plus the author's nickname and a colon.
		assertEquals("@Cleo:", input.getText().toString());
		send(view, input.getText() + "thanks");
		Backend.waitFor(() -> contents(view).get(0).equals("@Cleo:thanks"));
		// The reply keeps Comment 1's id and its author's user id 2.
		assertEquals(1, WeShopCommentListView.getReplyCommentId(view));
		assertEquals(2, WeShopCommentListView.getReplyUserId(view));
		// The reply must be shown in a row, not only held in the data.
		Backend.waitFor(() -> Backend.visibleTexts((BaseActivity) view.getContext()).contains("@Cleo:thanks"));
	}

	@Test
	public void emptyCommentIsNotSentAndARefusedOneShowsItsMessage() throws Exception
	{
		WeShopCommentListView view = comments("Comments", "Comment 1");
		// Text of spaces alone counts as empty: a toast and no add request.
		send(view, "   ");
		assertEquals("Please write a comment first", ShadowToast.getTextOfLatestToast());
		assertEquals(0, hits(ADD));

		send(view, "Hello");
		Backend.waitFor(() -> Backend.dialog() != null);
		// Signed out, "Hello" still reaches the backend, which refuses it with a message, and the
		// list keeps its 20 comments.
		assertEquals(1, hits(ADD));
		assertEquals("Please log in to comment", ((TextView) Backend.dialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals(20, contents(view).size());
	}

	@Test
	public void approvingAFlashCommentRaisesItsCount() throws Exception
	{
		WeShopCommentListView view = comments("Flash comments", "Flash 1");
		TextView count = (TextView) row(view, "Flash 1").findViewById(R.id.comment_approval_count);
		assertEquals("Approvals: 3", count.getText().toString());
		// Flash comment rows hide the reply button.
		assertFalse(row(view, "Flash 1").findViewById(R.id.comment_reply_button_icon).isShown());
		row(view, "Flash 1").findViewById(R.id.comment_approval_layout).performClick();
		// A successful approval raises the shown count from 3 to 4 and thanks the user.
		Backend.waitFor(() -> count.getText().toString().equals("Approvals: 4"));
		assertEquals("Thanks for your approval", ShadowToast.getTextOfLatestToast());

		// offline, a tap sends nothing and leaves no wait dialog up
		shadowOf((ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row(view, "Flash 1").findViewById(R.id.comment_approval_layout).performClick();
		assertFalse(WeShopCommentListView.getLoadingDialog(view).isShowing());
	}

	@Test
	public void deletingOwnCommentFadesItOutAndTheBackendForgetsIt() throws Exception
	{
		signIn();
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Comments");
		WeShopCommentListView view = open(intent, "Comment 1");
		// The delete button only shows on the user's own comments, so Comment 1 by Cleo has none
		// and Comment 2 by user 1 has one.
		assertFalse(row(view, "Comment 1").findViewById(R.id.comment_reply_button_text).isShown());
		row(view, "Comment 2").findViewById(R.id.comment_reply_button_text).performClick();
		Backend.waitFor(() -> {
			// Each check runs the main looper 200 ms ahead so that the fade-out can finish and the
			// comment leave the data.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return !contents(view).contains("Comment 2");
		});
		// 20 - 1 = 19.
		assertEquals(19, contents(view).size());

		// a row scrolled away before its delete comes back goes at once
		send(view, "Mine");
		Backend.waitFor(() -> row(view, "Mine") != null);
		row(view, "Mine").findViewById(R.id.comment_reply_button_text).performClick();
		ListView list = WeShopCommentListView.getListView(view);
		// Scrolls a full list height away before the delete answer comes, so the row is no longer
		// on screen when it arrives.
		list.scrollListBy(list.getHeight());
		assertTrue(list.getFirstVisiblePosition() > 0);
		Backend.waitFor(() -> !contents(view).contains("Mine"));
		// Reopening from the same intent reloads from the backend, proving the delete reached it.
		WeShopCommentListView again = open(intent, "Comment 1");
		assertFalse(contents(again).contains("Comment 2"));
	}

	@Test
	public void avatarOpensTheCommentersPageAndAResult222Reloads() throws Exception
	{
		WeShopCommentListView view = comments("Comments", "Comment 1");
		BaseActivity page = (BaseActivity) view.getContext();
		row(view, "Comment 1").findViewById(R.id.comment_avatar).performClick();
		Intent opened = shadowOf(page).getNextStartedActivity();
		ActionItem item = (ActionItem) opened.getSerializableExtra("ActionItem");
		// The avatar opens action type 200009 with the commenter's uid 2 as parameter.
		assertEquals(200009, item.actionType);
		assertEquals("&hpUid=2", item.actionParam);

		// A child is started for a result only so that a result can be delivered back to the page.
		Intent child = new Intent(page, BaseActivity.class);
		page.startActivityForResult(child, 1);
		int loads = hits(LIST);
		// Result code 222 makes the list reload, seen as a new list request and 20 comments again.
		shadowOf(page).receiveResult(child, 222, null);
		Backend.waitFor(() -> hits(LIST) > loads && !WeShopCommentListView.isRefreshing(view));
		assertEquals(20, contents(view).size());
	}
}
