package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.a21.client424686.R;
import cn.a21.client424686.UserInfoActivity;

/**
 * The account page's content: its button logs out, or offers log in and register when logged out.
 */
public final class UserInfoPanel extends RelativeLayout
{
	final UserInfoActivity activity;

	public UserInfoPanel(UserInfoActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		// Inflates into this layout, so the lookup below finds the logout button.
		inflate(context, R.layout.userinfo_panel, this);
		// loginString is read once, here; a login made later is not seen by this listener.
		findViewById(R.id.userinfo_logout).setOnClickListener(new LogoutClickListener(this, activity, UrlBuilder.loginString));
		activity.setHeaderTitle(activity.getString(R.string.fillinfo), null);
	}
}
