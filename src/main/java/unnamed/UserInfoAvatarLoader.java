/*
 * Loads the user's avatar into the avatar view through the activity's image loader, building the
 * URL with ApiClient.buildImageUrl for 70dp by 70dp converted with DeviceUtil.dpToPx, and passing
 * the same size and the activity's default image to the loader.
 */
package unnamed;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable
{
	private WeShopUserInfoView userInfoView;
	
	public UserInfoAvatarLoader(WeShopUserInfoView userInfoView)
    {
    	this.userInfoView = userInfoView; 
    }
	
	@Override
	public void run()
	{
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView),ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl,DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)),WeShopUserInfoView.getAvatarView(userInfoView),WeShopUserInfoView.getActivity(userInfoView).defaultImage,DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),null,0);
	}

}
