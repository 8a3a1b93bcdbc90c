package unnamed;

/**
 * What a link in a served page stands for.
 */
public enum UrlActionType
{
	/**
	 * The values of UrlActionResult.type.
	 */
	WEB, ACTION, ACTIONGROUP
}
