package unnamed;

/**
 * ApiClient.handleUrl's answer: load the link in the web view, or what it named instead.
 */
public final class UrlActionResult
{
	public boolean passThrough;
	public UrlActionType type;
	public String value;

	/**
	 * When passThrough is true the web view loads the link; otherwise type and value say what to
	 * run.
	 */
	UrlActionResult(boolean passThrough, UrlActionType type, String value)
	{
		this.passThrough = passThrough;
		this.type = type;
		this.value = value;
	}
}
