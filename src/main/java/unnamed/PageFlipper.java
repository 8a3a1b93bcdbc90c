package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

/**
 * Two slots: the page shown and the one that flips in after it.
 */
public final class PageFlipper extends ViewFlipper
{
	public final FrameLayout first;
	public final FrameLayout second;

	public PageFlipper(Context context)
	{
		super(context);
		first = new FrameLayout(context);
		second = new FrameLayout(context);
		addView(first);
		addView(second);
	}

	/**
	 * Shows the first slot, then flips to the second with animation 1 (fade) or 2 (slide from
	 * the right).
	 */
	public void setAnimation(int animation)
	{
		// The animations are cleared first so the jump back to slot 0 is not animated.
		setInAnimation(null);
		setOutAnimation(null);
		setDisplayedChild(0);
		// Any value but 2 gets the fade, 0 and 1 alike. The slide moves the new page in from one
		// parent width to the right and the old one out one width to the left.
		Animation in = animation == 2 ? new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, 0, 0, 0, 0) : new AlphaAnimation(0, 1);
		Animation out = animation == 2 ? new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, 0, 0, 0, 0) : new AlphaAnimation(1, 0);
		in.setDuration(500);
		out.setDuration(500);
		setInAnimation(in);
		setOutAnimation(out);
		// Posted so showNext runs on a later pass of the message loop, after the reset to slot 0
		// has taken effect.
		post(new Runnable()
		{
			public void run()
			{
				showNext();
			}
		});
	}
}
