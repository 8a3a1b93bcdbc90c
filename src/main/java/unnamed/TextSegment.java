package unnamed;

import java.io.Serializable;

/**
 * One piece of a post's text.
 */
public final class TextSegment implements Serializable
{
	public String text;

	/**
	 * The text is stored as given; null is not replaced.
	 */
	public TextSegment(String text)
	{
		this.text = text;
	}
}
