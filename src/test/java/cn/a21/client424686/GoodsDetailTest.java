package cn.a21.client424686;

import android.content.Intent;
import android.widget.AdapterViewFlipper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import cn.a21.client424686.view.WeShopDetailPageView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods item's page, opened from its row on the "Linen House shop" home, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest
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

	/** Opens the shop's first goods item as its row does. */
	private static BaseActivity openGoods() throws Exception
	{
		BaseActivity shop = Backend.open(Backend.tapHomeEntry(Backend.startMain(), "Linen House shop"));
		Backend.waitFor(() -> Backend.visibleTexts(shop).contains("Linen shirt"));
		ListView list = Backend.list(shop.contentLayout);
		list.getChildAt(0).findViewById(R.id.shop_home_left_row).performClick();
		Backend.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
		Intent intent = shadowOf(shop).getNextStartedActivity();
		BaseActivity page = Backend.open(intent);
		Backend.waitFor(() -> Backend.visibleTexts(page).contains("25.50"));
		return page;
	}

	@Test
	public void goodsShowAndTheirDescriptionOpensAndShuts() throws Exception
	{
		BaseActivity page = openGoods();
		assertTrue(Backend.visibleTexts(page).contains("Linen shirt"));
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(page.contentLayout.getChildCount() - 1);
		assertEquals("Washed linen, loose fit, wooden buttons.", WeShopDetailPageView.getDetail(view).item.description);
		page.findViewById(R.id.goods_detail_expand).performClick();
		Backend.waitFor(() -> !WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertTrue(page.findViewById(R.id.goods_detail_clip).getLayoutParams().height > 0);
		assertTrue(Backend.visibleTexts(page).contains("Washed linen, loose fit, wooden buttons."));
		page.findViewById(R.id.goods_detail_expand).performClick();
		Backend.waitFor(() -> WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(0, page.findViewById(R.id.goods_detail_clip).getLayoutParams().height);
	}

	@Test
	public void tappingTheGalleryOpensAllPicturesFullScreen() throws Exception
	{
		BaseActivity page = openGoods();
		AdapterViewFlipper gallery = (AdapterViewFlipper) page.findViewById(R.id.goods_detail_gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.showNext();
		gallery.performItemClick(gallery.getCurrentView(), 1, 1);
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album gets the whole list; it does not learn which picture was tapped.
		assertArrayEquals(new String[] {"/img/goods11.png", "/img/goods11back.png"}, album.getStringArrayExtra("piclist"));
	}
}
