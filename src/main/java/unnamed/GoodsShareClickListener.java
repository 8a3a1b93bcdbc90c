/*
 * Opens ShareActivity with the item's title, a fixed description string and the page's action
 * item. There is no access check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ShareActivity;
import cn.a21.client424686.view.WeShopDetailPageView;

public final class GoodsShareClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public GoodsShareClickListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(pageView), ShareActivity.class);
        intent.putExtra("Title", WeShopDetailPageView.getDetail(pageView).item.title);
        // Only the first image is passed. With no images the ImageURL extra is left out, so
        // ShareActivity must handle it being absent.
        if (WeShopDetailPageView.getDetail(pageView).item.images.size() > 0) {
            intent.putExtra("ImageURL", WeShopDetailPageView.getDetail(pageView).item.images.get(0));
        }
        // The description extra is a fixed literal, not text taken from the item.
        intent.putExtra("Description", "description");
        intent.putExtra("ActionItem", WeShopDetailPageView.getActionItem(pageView));
        WeShopDetailPageView.getActivity(pageView).startActivity(intent);
    }
}
