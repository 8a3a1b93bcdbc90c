/*
 * Robolectric tests drive the friends' feed and a conversation, both opened from home screen
 * entries, against a stub backend started before and stopped after each test. The feed test pages,
 * loads more, hits the last page and pulls to refresh, counting requests on the feed path to show
 * which actions reach the server. The conversation tests check the history page, loading older
 * messages, sending with timestamps, and refusals from the server. Because the feed loads after a
 * delay, waitDelayed advances the main looper's clock on every poll instead of only waiting.
 */
package cn.a21.client424686;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.FriendsEndpoints;
import backend.StubBackend;
import cn.a21.client424686.view.WeShopFriendDynamicView;
import cn.a21.client424686.view.WeShopMessageHistroyListView;
import unnamed.MessageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends' feed and a conversation, opened from their home entries, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsMessagesTest
{
	/**
	 * The send endpoint's path, used to count how many sends reached the server.
	 */
	private static final String SEND = "/weshop/user/WsMsgAdd.aspx";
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

	/** Lets the feed's 2 s delay pass until condition holds. */
	private static void waitDelayed(java.util.function.BooleanSupplier condition) throws Exception
	{
		Backend.waitFor(() -> {
			// Each poll moves the main looper on by 500 ms, so the 2 s delay passes within four
			// polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return condition.getAsBoolean();
		});
	}

	/**
	 * Reads the count while holding the hit map's monitor; a path never hit gives 0 rather than
	 * null.
	 */
	private static int hits(StubBackend backend, String path)
	{
		synchronized (backend.hits)
		{
			return backend.hits.getOrDefault(path, 0);
		}
	}

	@Test
	public void feedShowsPageOnePullRefreshesAndLoadMoreAppendsUntilTheLastPage() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Friends"));
		// The first page shows Post 1 from Feed 1 with its like count.
		ListView list = Backend.list(page.contentLayout);
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Post 1", "Feed 1", "1 likes")));
		list.setSelection(list.getCount() - 1);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Load more"));
		// The first page holds 20 items; the list shows one more row, the Load more footer.
		assertEquals(20, WeShopFriendDynamicView.getItems((WeShopFriendDynamicView) page.contentLayout.getChildAt(0)).size());
		assertTrue(Backend.visibleTexts(page).contains("Post 20"));

		// Clicks the footer, the list's last visible child, to ask for the next page.
		list.getChildAt(list.getChildCount() - 1).performClick();
		waitDelayed(() -> list.getAdapter().getCount() > 21);
		list.setSelection(list.getCount() - 1);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("No more"));
		List<String> shown = Backend.visibleTexts(page);
		assertTrue(shown.toString(), shown.containsAll(List.of("Post 21", "Post 23")));
		assertFalse("the empty shared entry is dropped", shown.contains("Shared"));
		// The footer takes one row, so 24 rows hold 23 items: three more posts, with the empty
		// shared entry left out.
		assertEquals(23, list.getAdapter().getCount() - 1);
		int loads = hits(backend, "/weshop/user/WsFriendDynamicList.aspx");
		list.getChildAt(list.getChildCount() - 1).performClick();
		// On the last page the footer reads No more, and clicking it sends no request.
		assertEquals("the last page stops", loads, hits(backend, "/weshop/user/WsFriendDynamicList.aspx"));

		list.setSelection(0);
		Backend.waitFor(() -> list.getFirstVisiblePosition() == 0);
		long now = SystemClock.uptimeMillis();
		// A drag from y 10 down to y 500 at the top of the list is a pull to refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500, 0));
		waitDelayed(() -> list.getAdapter().getCount() == 21);
		assertEquals(loads + 1, hits(backend, "/weshop/user/WsFriendDynamicList.aspx"));
		// The refresh makes one more request and replaces the list with page one again: 20 items
		// plus the footer.
		assertEquals(20, list.getAdapter().getCount() - 1);
	}

	@Test
	public void refusedFeedShowsTheServerMessage() throws Exception
	{
		main home = Backend.startMain();
		// Points the app at a path the backend does not know, so the feed request is refused.
		Backend.pointAt(backend.baseUrl() + "/gone");
		// With the request refused, tapping the entry opens nothing and yields no intent.
		assertNull(Backend.tapHomeEntry(home, "Friends"));
		assertEquals("Unknown request /gone/weshop/user/WsFriendDynamicList", shadowOf(Backend.dialog()).getMessage().toString());
	}

	/** The conversation on the tall test screen, where the older page loads at once too. */
	private BaseActivity openMessages() throws Exception
	{
		BaseActivity page = openMessages(Backend.tapHomeEntry(Backend.startMain(), "Messages"));
		// Waits for all 12 messages, the first page and the older page that follows it on this
		// screen.
		Backend.waitFor(() -> WeShopMessageHistroyListView.getMessages(conversation(page)).size() == 12);
		return page;
	}

	private BaseActivity openMessages(android.content.Intent intent) throws Exception
	{
		BaseActivity page = Backend.open(intent);
		// Message 12 is the newest, so its text shows once the first page is in.
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Message 12"));
		return page;
	}

	private static WeShopMessageHistroyListView conversation(BaseActivity page)
	{
		return (WeShopMessageHistroyListView) page.contentLayout.getChildAt(0);
	}

	private static void send(BaseActivity page, String text)
	{
		((EditText) page.findViewById(R.id.send_message_text)).setText(text);
		page.findViewById(R.id.send_message_button).performClick();
	}

	@Test
	public void historyShowsTheLatestMessagesAndTheTopLoadsOlderOnes() throws Exception
	{
		android.content.Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Messages");
		// Set after the intent is taken but before the page opens, so the conversation is laid out
		// at 400dp tall.
		RuntimeEnvironment.setQualifiers("+h400dp");
		BaseActivity page = openMessages(intent);
		List messages = WeShopMessageHistroyListView.getMessages(conversation(page));
		// The first page holds 10 messages, Message 3 to Message 12.
		assertEquals(10, messages.size());
		assertEquals("Message 3", ((MessageItem) messages.get(0)).content);
		// Selecting the top row loads the older page, which puts Message 1 first.
		WeShopMessageHistroyListView.getListView(conversation(page)).setSelection(0);
		Backend.waitFor(() -> messages.size() == 12);
		assertEquals("Message 1", ((MessageItem) messages.get(0)).content);
	}

	@Test
	public void sentMessageIsStoredAndAppendedWithItsTimeUnlessCloseToThePreviousAndTheInputClears() throws Exception
	{
		BaseActivity page = openMessages();
		List messages = WeShopMessageHistroyListView.getMessages(conversation(page));
		int before = messages.size();
		send(page, "Hello there");
		Backend.waitFor(() -> messages.size() == before + 1);
		MessageItem first = (MessageItem) messages.get(before);
		assertEquals("Hello there", first.content);
		// The first message sent gets a full date and time.
		assertTrue(first.sendTime, first.sendTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("", ((EditText) page.findViewById(R.id.send_message_text)).getText().toString());
		send(page, "Again");
		Backend.waitFor(() -> messages.size() == before + 2);
		// A message sent right after the previous one gets an empty send time, so no second time
		// label is shown.
		assertEquals("", ((MessageItem) messages.get(before + 1)).sendTime);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Again"));
		// The first message's time is still on screen after the second is added.
		assertTrue(Backend.visibleTexts(page).contains(first.sendTime));
		// The server's conversation now holds the 12 earlier messages and both new ones, so index
		// 13 is "Again".
		assertEquals("Again", FriendsEndpoints.conversation(null, "2").getJSONObject(13).getString("Msg"));
	}

	@Test
	public void emptyMessageSendsNothing() throws Exception
	{
		BaseActivity page = openMessages();
		send(page, "   ");
		// Gives a send that was made anyway time to reach the server before its count is read.
		Thread.sleep(200);
		Backend.waitFor(() -> true);
		// Whitespace alone never reaches the server and shows no dialog.
		assertEquals(0, hits(backend, SEND));
		assertNull(Backend.dialog());
	}

	@Test
	public void refusedSendShowsTheServerMessageAndAddsNothing() throws Exception
	{
		BaseActivity page = openMessages();
		int before = WeShopMessageHistroyListView.getMessages(conversation(page)).size();
		// 141 characters is one past the server's limit, so the server refuses it.
		send(page, "x".repeat(141));
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("A message can have at most 140 characters", shadowOf(Backend.dialog()).getMessage().toString());
		// The refused message is not added to the conversation.
		assertEquals(before, WeShopMessageHistroyListView.getMessages(conversation(page)).size());
	}
}
