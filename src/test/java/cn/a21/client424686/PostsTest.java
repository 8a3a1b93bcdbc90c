/*
 * Robolectric tests of a post's page and a person's page, opened either from home entries or from
 * ActionItems dispatched on the start screen, against a stub backend started for each test. The
 * helpers open post 1 and wait for its text, click a picture and read the image viewer's SourceID,
 * click the row that shows a status message, and tap a tab while advancing the main looper until a
 * text appears. userId is cleared before each test, so requests carry no user unless a test sets
 * one.
 */
package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's page and a person's page, opened from their home entries (or as an action opens them),
 * against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest
{
	/**
	 * The text of Anna's post 1. It appears on its own page, as the original quoted in post 2, and
	 * in Ben's feed.
	 */
	private static final String POST = "Our linen shirts are in. Come and see!";
	private StubBackend backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = Backend.start();
		// Cleared so that the refused-load test starts with no user; that test sets user 1 before
		// it retries.
		MyApplication.userId = "";
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	private static BaseActivity openPost() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Post"));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(POST));
		return page;
	}

	/** The intent an action of code type with target opens, dispatched from the start screen. */
	private static Intent dispatch(int type, String target) throws Exception
	{
		main activity = Backend.startMain();
		// The action is built by hand. type is an ActionDispatcher code such as WEIBO_DETAIL or
		// PERSON_DETAIL, and target is the post or person id. The intent that dispatch starts on
		// main is returned.
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.target = target;
		ActionDispatcher.dispatch(activity, item, null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String openedImage(BaseActivity page, int id)
	{
		// Clicking a picture starts ImageViewDialogActivity, and its SourceID extra is the image
		// path.
		page.findViewById(id).performClick();
		Intent viewer = shadowOf(page).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), viewer.getComponent().getClassName());
		return viewer.getStringExtra("SourceID");
	}

	private static void tapHintRow(BaseActivity page)
	{
		ListView list = Backend.list(page.contentLayout);
		// Clicks every row whose statusMessage view is shown, which is the "More…" hint at the end
		// of the replies. Rows with that view hidden are skipped.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.statusMessage).isShown())
				list.getChildAt(i).performClick();
	}

	private static void tapAndWait(BaseActivity page, int id, String shown) throws Exception
	{
		page.findViewById(id).performClick();
		Backend.waitFor(() -> {
			// Each check first advances the main looper by 500 ms so that delayed posts, such as
			// tab loads, run before the texts are read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return Backend.visibleTexts(page).contains(shown);
		});
	}

	@Test
	public void postShowsAuthorTextAndPictureThatOpensFullSize() throws Exception
	{
		BaseActivity page = openPost();
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Anna's post", "Anna", "1 Dec, from the shop")));
		// Post 1 has its own picture and quotes nothing, so the nested original is hidden.
		assertFalse(page.findViewById(R.id.wb_nested).isShown());
		assertEquals("/img/post1.png", openedImage(page, R.id.wb_image));
	}

	@Test
	public void quotingPostShowsTheOriginalInsteadOfAPicture() throws Exception
	{
		// Post 2 quotes post 1. Its page shows the original's text and picture in the nested block
		// and has no picture of its own.
		BaseActivity page = Backend.open(dispatch(ActionDispatcher.WEIBO_DETAIL, "2"));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(POST));
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Look at these", "Ben", "Anna", "Forwards2", "Replies3", "Original post")));
		assertFalse(page.findViewById(R.id.wb_image).isShown());
		assertEquals("/img/post1.png", openedImage(page, R.id.wb_nested_image));
	}

	@Test
	public void tabsSwitchBetweenForwardsAndRepliesWithTheirCounts() throws Exception
	{
		BaseActivity page = openPost();
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Forwards:2", "Replies:3", "Look at these", "Worth a visit")));
		// The forwards tab is shown first, so its texts are present and the replies stay absent
		// until tab two is tapped.
		assertFalse(Backend.visibleTexts(page).contains("Lovely colours"));
		tapAndWait(page, R.id.wb_tab_two, "Lovely colours");
		// The replies end in a "More…" hint because another page remains.
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Any in blue?", "More…")));
		assertFalse(Backend.visibleTexts(page).contains("Look at these"));
		tapAndWait(page, R.id.wb_tab_one, "Look at these");
		assertFalse(Backend.visibleTexts(page).contains("Lovely colours"));
	}

	@Test
	public void hintRowLoadsTheNextPageAndTheLastPageHasNone() throws Exception
	{
		BaseActivity page = openPost();
		tapAndWait(page, R.id.wb_tab_two, "More…");
		tapHintRow(page);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Blue comes next week"));
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Lovely colours", "Any in blue?")));
		// The second page is the last, so no hint row follows it. The stub also counts exactly one
		// WbReplyList.aspx request.
		assertFalse(Backend.visibleTexts(page).contains("More…"));
		assertEquals(1, (int) backend.hits.get("/weibo/WbReplyList.aspx"));
	}

	@Test
	public void shareHandsTitleTextAndPictureToTheShareSheet() throws Exception
	{
		BaseActivity page = openPost();
		page.findViewById(R.id.wb_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals("Post by Anna", share.getStringExtra("Title"));
		assertEquals(POST, share.getStringExtra("Description"));
		assertEquals("/img/post1.png", share.getStringExtra("ImageURL"));
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertTrue(Backend.visibleTexts(screen).containsAll(List.of("Post by Anna", POST)));
		screen.findViewById(R.id.share_send).performClick();
		// ShareActivity starts a chooser whose EXTRA_INTENT holds the ACTION_SEND. That intent's
		// text is the post followed by the picture's full URL on the stub server.
		Intent sent = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(POST + " " + backend.baseUrl() + "/img/post1.png"));
	}

	@Test
	public void failedLoadOffersRetryAndClose() throws Exception
	{
		Intent intent = Backend.tapHomeEntry(Backend.startMain(), "Post");
		// The intent is taken while the backend still answers. Pointing at the refusing port
		// afterwards makes the open fail with a dialog: Retry on positive, close on negative.
		Backend.pointAt("http://127.0.0.1:1");
		BaseActivity closed = Backend.open(intent);
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("Retry", Backend.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		Backend.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backend.waitFor(closed::isFinishing);

		// The same intent is opened again while it still fails. The address is pointed back at the
		// stub before Retry is pressed, so the retry succeeds.
		BaseActivity page = Backend.open(intent);
		Backend.waitFor(() -> Backend.dialog() != null);
		Backend.pointAt(backend.baseUrl());
		Backend.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> Backend.visibleTexts(page).contains(POST));
	}

	@Test
	public void refusedLoadListsTheServersActionsAndReloadRetries() throws Exception
	{
		// Post 4 needs a user, so the stub refuses it with a title and a list of the server's
		// actions, "About us" and "Retry".
		BaseActivity page = Backend.open(dispatch(ActionDispatcher.WEIBO_DETAIL, "4"));
		Backend.waitFor(() -> Backend.dialog() != null);
		AlertDialog refused = Backend.dialog();
		assertEquals("Please log in first", shadowOf(refused).getTitle().toString());
		assertEquals("[About us, Retry]", Arrays.toString(shadowOf(refused).getItems()));
		// The user is set before Retry (item 1) so that the reload is accepted and shows the
		// members' post.
		MyApplication.userId = "1";
		shadowOf(refused).clickOnItem(1);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("Members' prices"));
	}

	@Test
	public void personPageShowsFeedRowsWhosePicturesOpen() throws Exception
	{
		BaseActivity page = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Ben's page"));
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("New bag"));
		assertTrue(Backend.visibleTexts(page).containsAll(List.of("Ben", "1 picture", "Look at these", "Anna", POST, "Replies: 3", "Recasts: 2")));
		ListView feed = Backend.list(page.contentLayout);
		// Row 0 is Ben's own post with a single picture. Row 1 recasts post 1, whose picture sits
		// in feed_LinkPic.
		feed.getChildAt(0).findViewById(R.id.feed_SinglePic).performClick();
		assertEquals("/img/post5.png", shadowOf(page).getNextStartedActivity().getStringExtra("SourceID"));
		feed.getChildAt(1).findViewById(R.id.feed_LinkPic).performClick();
		assertEquals("/img/post1.png", shadowOf(page).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void unknownPersonShowsTheServersMessageWithRetry() throws Exception
	{
		// Person 9 does not exist. The server's message becomes the dialog title, and Retry is the
		// only item.
		Backend.open(dispatch(ActionDispatcher.PERSON_DETAIL, "9"));
		Backend.waitFor(() -> Backend.dialog() != null);
		assertEquals("No such person", shadowOf(Backend.dialog()).getTitle().toString());
		assertEquals("[Retry]", Arrays.toString(shadowOf(Backend.dialog()).getItems()));
	}
}
