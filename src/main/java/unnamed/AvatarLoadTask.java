/*
 * Runnable that sets the user info view's action type to the message-history constant and starts
 * loading the shop user's avatar into the given round image view. The image URL comes from
 * ApiClient.buildImageUrl sized at 70dp converted to pixels for both width and height. The same
 * pixel values are passed again to the loader as its bounds, so a dpToPx result of 140 means a 140
 * by 140 request.
 */
package unnamed;

import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopUserInfoView;

public final class AvatarLoadTask implements Runnable {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;
    private RoundImageView avatarView;

    public AvatarLoadTask(WeShopUserInfoView view, ShopCategory shopInfo, RoundImageView avatarView) {
        this.userInfoView = view;
        this.shopInfo = shopInfo;
        this.avatarView = avatarView;
    }

    public final void run() {
        WeShopUserInfoView.setActionType(userInfoView, ActionDispatcher.MESSAGE_HISTORY);
        WeShopUserInfoView.getActivity(userInfoView).imageLoader
                .loadImage(WeShopUserInfoView.getActivity(userInfoView), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(userInfoView), shopInfo.userInfo.avatarUrl,
                		DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)), avatarView, null, DeviceUtil
                        .dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), DeviceUtil
                        .dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), null, 0);
    }
}
