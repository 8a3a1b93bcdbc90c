package cn.a21.client424686;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubBackend;
import cn.a21.client424686.view.ModulePageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ModulePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start and its module pages, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulePageTest
{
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

	private main startMain() throws Exception
	{
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Backend.waitFor(() -> Backend.visibleTexts(activity).contains("Members"));
		return activity;
	}

	private static ListView list(View root)
	{
		if (root instanceof ListView)
			return (ListView) root;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
			{
				ListView found = list(((android.view.ViewGroup) root).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the home entry titled title and returns the intent that opens its page. */
	private Intent tapHomeEntry(main activity, String title) throws Exception
	{
		ListView entries = list(activity.contentLayout);
		for (int i = 0; i < entries.getChildCount(); i++)
			if (Backend.visibleTexts(activity).get(i + 1).equals(title))
				entries.getChildAt(i).performClick();
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private BaseActivity open(Intent intent) throws Exception
	{
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		Backend.waitFor(() -> Backend.visibleTexts(page).size() > 1);
		return page;
	}

	@Test
	public void startShowsTheServedHomePage() throws Exception
	{
		main activity = startMain();
		assertEquals("[Home, News, Talk, Gallery, About us, Members]", Backend.visibleTexts(activity).subList(0, 6).toString());
	}

	@Test
	public void homeEntryOpensItsModulePageWhoseItemsDispatch() throws Exception
	{
		Intent intent = tapHomeEntry(startMain(), "News");
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("news", ((ModulePage) intent.getSerializableExtra("ModulePage")) == null ? null : ((ActionItem) intent.getSerializableExtra("ActionItem")).target);
		BaseActivity page = open(intent);
		assertTrue(Backend.visibleTexts(page).contains("Spring collection"));
		assertTrue(Backend.visibleTexts(page).contains("News"));
		list(page.contentLayout).getChildAt(0).performClick();
		Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("about", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).target);
	}

	@Test
	public void pictureOpensTheImageDialogAndThenTheViewer() throws Exception
	{
		BaseActivity page = open(tapHomeEntry(startMain(), "Talk"));
		View row = list(page.contentLayout).getChildAt(0);
		row.findViewById(R.id.image_page_item_image).performClick();
		Intent dialogIntent = shadowOf(page).getNextStartedActivity();
		assertEquals("/img/shopfront.png", dialogIntent.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, dialogIntent).setup().get();
		ImageView image = (ImageView) dialog.findViewById(R.id.image_dialog_image);
		Backend.waitFor(() -> image.getDrawable() != null);
		image.performClick();
		Intent viewerIntent = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
		assertEquals("/img/shopfront.png", viewerIntent.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		Backend.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().contains("/img/shopfront.png"));
	}

	@Test
	public void refusedPageShowsItsMessageAndActionsAndRetryLoadsAgain() throws Exception
	{
		main activity = startMain();
		assertNotNull(activity);
		tapHomeEntry(activity, "Members");
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please log in first", shadowOf(refused).getTitle().toString());
		assertEquals("About us", shadowOf(refused).getItems()[0].toString());

		ActionItem members = new ActionItem();
		members.actionType = ActionDispatcher.MODULE_PAGE;
		members.target = "members";
		ModulePageView view = new ModulePageView(activity);
		view.a(activity, members, null);
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please log in first", shadowOf(choices).getTitle().toString());
		assertEquals("[About us, Retry]", java.util.Arrays.toString(shadowOf(choices).getItems()));
		int before = backend.hits.get("/module/Module.aspx");
		shadowOf(choices).clickOnItem(1);
		Backend.waitFor(() -> backend.hits.get("/module/Module.aspx") == before + 1);
	}

	@Test
	public void unreachableBackendShowsTheNetworkError() throws Exception
	{
		main activity = startMain();
		backend.stop();
		tapHomeEntry(activity, "News");
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(2131165199), shadowOf(error).getMessage().toString());
		assertFalse(activity.isFinishing());
	}
}
