package unnamed;

/**
 * The new content an alert is about, as main receives it.
 */
public final class AlarmInfo
{
	/**
	 * A plain holder: numbers start at 0 and newContent at null until set.
	 */
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;
}
