package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album of the device (a media store bucket): pictureIds holds the media ids after a 0 for
 * the camera tile, checked whether each is selected.
 */
public final class Album implements Serializable
{
	public String key;
	public String name;
	public ArrayList pictureIds = new ArrayList();
	/**
	 * Kept index-aligned with pictureIds, including the camera tile at index 0.
	 */
	public ArrayList checked = new ArrayList();
}
