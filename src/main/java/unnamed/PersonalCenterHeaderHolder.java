/*
 * Holds package-private references to the personal center header's text, image and layout views,
 * which can only be assigned from within this package; the constructor takes the view but stores
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder
{
	RoundImageView avatar;
	TextView nameView;
	TextView levelView;
	TextView scoreView;
	TextView balanceView;
	LinearLayout infoLayout;
	View divider;
	ImageView arrowIcon;
	LayoutImageView bannerImage;

	PersonalCenterHeaderHolder(WeShopPersonalCenterView view)
	{
	}
}
