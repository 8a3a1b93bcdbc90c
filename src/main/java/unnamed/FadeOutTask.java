package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.a21.client424686.HtmlModeActivity;

/**
 * Fades the view out over one second.
 */
public final class FadeOutTask implements Runnable
{
	private HtmlModeActivity activity;

	public FadeOutTask(HtmlModeActivity htmlmodeactivity)
	{
		activity = htmlmodeactivity;
	}

	@Override
	public final void run()
	{
		AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(1000L);
        HtmlModeActivity.getIconLayout(activity).startAnimation(alphaanimation);
        // The view becomes GONE at once; the animation still plays, as Android draws views that
        // are animating.
        HtmlModeActivity.getIconLayout(activity).setVisibility(View.GONE);
	}
}
