package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a served form. Type: 0 text, 1 checkboxes, 2 dropdown (its options, or when it
 * names a Parent dropdown, the catalogue entries for the parent's choice), 3 picture (SourceID its
 * address), 4 camera photo, 5 file.
 */
public final class FormField implements Serializable
{
	/**
	 * The values of type. Any other number read from Type is kept as is.
	 */
	public static final int TEXT = 0, CHECKBOXES = 1, DROPDOWN = 2, PICTURE = 3, PHOTO = 4, FILE = 5;

	public int type;
	public String name;
	public String title;
	public String value;
	public boolean required;
	public String parent;
	public String catalogId;
	public String sourceId;
	public ArrayList options = new ArrayList();

	public FormField(JSONObject json)
	{
		// A missing Type reads as 0, the TEXT value.
		type = json.optInt("Type");
		name = json.optString("Name");
		title = json.optString("Title");
		value = json.optString("Value");
		required = json.optBoolean("Required");
		parent = json.optString("Parent");
		catalogId = json.optString("CatalogID");
		sourceId = json.optString("SourceID");
		// Replaces the initial list. It is still an empty list when Options is absent.
		options = FormOption.list(json.optJSONArray("Options"));
	}
}
