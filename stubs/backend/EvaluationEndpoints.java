/*
 * STAND-IN for the backend's order evaluation calls (part of StubBackend): uploaded pictures and
 * the evaluations sent are kept in memory; an evaluation names one of the user's orders, once, and
 * only pictures that user uploaded.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class EvaluationEndpoints
{
	/** Uploaded pictures' owners; a picture's id is its place here plus one. */
	private static List<String> owners = new ArrayList<String>();
	private static JSONArray evaluations = new JSONArray();

	public static synchronized void reset()
	{
		owners = new ArrayList<String>();
		evaluations = new JSONArray();
	}

	/** The evaluations sent (OrderID, UserID, Message, Pictures). */
	public static synchronized JSONArray evaluations()
	{
		return evaluations;
	}

	/** Stores the picture in Data (base64) and names it. */
	static synchronized JSONObject upload(String user, Map<String, String> query) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to upload pictures");
		byte[] data = Base64.getDecoder().decode(query.getOrDefault("Data", ""));
		if (ImageIO.read(new ByteArrayInputStream(data)) == null)
			return StubBackend.status(false, "That is not a picture");
		owners.add(user);
		return StubBackend.status(true, "").put("Items", new JSONArray().put(new JSONObject().put("ID", owners.size())));
	}

	/** Evaluates the order OID with msg and the pictures PicIds ("4,9,"). */
	static synchronized JSONObject finish(String user, Map<String, String> query) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to evaluate your order");
		JSONObject order = OrderEndpoints.find(user, query.getOrDefault("OID", ""));
		if (order == null)
			return StubBackend.status(false, "No such order");
		if (order.has("Evaluation"))
			return StubBackend.status(false, "This order is evaluated already");
		String msg = query.getOrDefault("msg", "").trim();
		if (msg.isEmpty() || msg.length() > 140)
			return StubBackend.status(false, "An evaluation holds 1 to 140 characters");
		JSONArray pictures = new JSONArray();
		for (String id : query.getOrDefault("PicIds", "").split(","))
		{
			if (id.isEmpty())
				continue;
			int n = Integer.parseInt(id);
			if (n < 1 || n > owners.size() || !owners.get(n - 1).equals(user))
				return StubBackend.status(false, "Unknown picture " + id);
			pictures.put(n);
		}
		JSONObject evaluation = new JSONObject().put("OrderID", order.getInt("ID")).put("UserID", user).put("Message", msg).put("Pictures", pictures);
		order.put("Evaluation", evaluation);
		evaluations.put(evaluation);
		return StubBackend.status(true, "");
	}
}
