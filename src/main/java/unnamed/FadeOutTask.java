/*
 * Runnable that fades the HTML activity's icon layout from fully opaque to transparent over one
 * second. It sets the layout to GONE right after starting the animation, without waiting for the
 * animation to finish.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.a21.client424686.HtmlModeActivity;

public final class FadeOutTask implements Runnable
{
	private HtmlModeActivity activity;

	public FadeOutTask(HtmlModeActivity htmlActivity)
	{
		activity = htmlActivity;
	}

	@Override
	public final void run()
	{
		AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setDuration(1000L);
        HtmlModeActivity.getIconLayout(activity).startAnimation(fadeAnimation);
        HtmlModeActivity.getIconLayout(activity).setVisibility(View.GONE);
	}
}
