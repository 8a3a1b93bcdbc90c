/*
 * Parses one module page row: its actions, title, text, image and size, plus an Inner that holds
 * the row kind and, when sent, a Detail or a TextImage block. A Detail may in turn hold a Reply,
 * and each nested block stays null when its object is absent.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a module page; inner.type picks its row kind (1 text, 2 detail, 3 text-image,
 * other single).
 */
public final class PageItem implements Serializable
{
	public ArrayList actions;
	public String title;
	public String text;
	public String imageUrl;
	public int size;
	public Inner inner;

	public PageItem(JSONObject json)
	{
		actions = ActionItem.list(json.optJSONArray("Actions"));
		title = json.optString("Title");
		text = json.optString("Text");
		imageUrl = json.optString("ImageUrl");
		size = json.optInt("Size");
		// Inner reads the same object as the row, so Type, Detail and TextImage sit beside Title
		// and Text in the row's JSON rather than in an object of their own.
		inner = new Inner(json);
	}

	public static final class Inner implements Serializable
	{
		public int type;
		public Detail detail;
		public TextImage textImage;

		Inner(JSONObject json)
		{
			// A missing Type reads as 0, which is none of 1, 2 or 3 and so picks the single row
			// kind.
			type = json.optInt("Type");
			JSONObject d = json.optJSONObject("Detail");
			// Nested blocks are built only when present, so callers see null, not empty strings,
			// for a missing Detail or TextImage.
			detail = d == null ? null : new Detail(d);
			JSONObject t = json.optJSONObject("TextImage");
			textImage = t == null ? null : new TextImage(t);
		}
	}

	public static final class Detail implements Serializable
	{
		public String title, subtitle, description, valueA, valueB, image, singleImage;
		public Reply reply;

		Detail(JSONObject json)
		{
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
			description = json.optString("Description");
			valueA = json.optString("ValueA");
			valueB = json.optString("ValueB");
			image = json.optString("Image");
			singleImage = json.optString("SingleImage");
			JSONObject r = json.optJSONObject("Reply");
			reply = r == null ? null : new Reply(r);
		}
	}

	public static final class Reply implements Serializable
	{
		public String user, text, image;

		Reply(JSONObject json)
		{
			user = json.optString("User");
			text = json.optString("Text");
			image = json.optString("Image");
		}
	}

	public static final class TextImage implements Serializable
	{
		public String title, subtitle, info, image;

		TextImage(JSONObject json)
		{
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
			info = json.optString("Info");
			image = json.optString("Image");
		}
	}
}
