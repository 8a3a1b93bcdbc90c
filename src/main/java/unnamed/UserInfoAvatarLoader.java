package unnamed;

import cn.a21.client424686.view.WeShopUserInfoView;

/**
 * Loads the user's avatar as a 70dp square, with the URL sized to the same pixel width as the
 * view.
 */
public final class UserInfoAvatarLoader implements Runnable
{
	private WeShopUserInfoView activity;
	
	public UserInfoAvatarLoader(WeShopUserInfoView pActivity)
    {
    	this.activity = pActivity; 
    }
	
	@Override
	public void run()
	{
		// Width, height and the URL size all come from the same 70dp conversion, so they always
		// match.
		WeShopUserInfoView.getActivity(activity).imageLoader.loadImage(WeShopUserInfoView.getActivity(activity),ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(activity), WeShopUserInfoView.getUserInfo(activity).avatarUrl,DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(activity), 70.0F),DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(activity), 70.0F)),WeShopUserInfoView.getAvatarView(activity),WeShopUserInfoView.getActivity(activity).defaultImage,DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(activity), 70.0F),DeviceUtil.dpToPx(WeShopUserInfoView.getActivity(activity), 70.0F),null,0);
	}

}
