package unnamed;

/**
 * Holds the flipper of a slide-show page.
 */
public final class FlipViewHolder
{
	/**
	 * Null until assigned; this class sets nothing itself.
	 */
	public PageFlipper flipper;
}
