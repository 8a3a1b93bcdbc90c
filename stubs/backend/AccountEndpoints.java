/*
 * STAND-IN for the backend's account endpoints (passport and phone login), part of StubBackend:
 * users live in the seed's "Users" (keyed by UserID) and change as the app asks. An SMS code can't
 * be texted here: it goes to the public outbox instead, where a test reads it.
 */
package backend;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountEndpoints
{
	/** The last code "texted" to each phone. */
	public static final Map<String, String> outbox = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	/** u is a user name or an email. */
	static JSONObject login(JSONObject seed, Map<String, String> q) throws Exception
	{
		String id = find(seed, "UserName", q.get("u"));
		if (id == null)
			id = find(seed, "Email", q.get("u"));
		if (id == null || !users(seed).getJSONObject(id).getString("PassWord").equals(q.get("p")))
			return StubBackend.status(false, "Wrong user name or password");
		return signIn(seed, id);
	}

	static JSONObject sendCode(JSONObject seed, Map<String, String> q) throws Exception
	{
		String phone = q.getOrDefault("phone", "");
		if (!phone.matches("\\d{11}"))
			return StubBackend.status(false, "Invalid phone number");
		String code = String.valueOf(100000 + random.nextInt(900000));
		seed.getJSONObject("PhoneCodes").put(phone, code);
		outbox.put(phone, code);
		return StubBackend.status(true, "Code sent");
	}

	/** A phone that names no user yet makes a new one. */
	static JSONObject loginByPhone(JSONObject seed, Map<String, String> q) throws Exception
	{
		String phone = q.getOrDefault("phone", "");
		String code = seed.getJSONObject("PhoneCodes").optString(phone, null);
		if (code == null || !code.equals(q.get("code")))
			return StubBackend.status(false, "Wrong code");
		seed.getJSONObject("PhoneCodes").remove(phone);
		String id = find(seed, "Phone", phone);
		if (id == null)
			id = add(seed, new JSONObject().put("UserName", phone).put("Phone", phone).put("PassWord", ""));
		return signIn(seed, id);
	}

	static JSONObject register(JSONObject seed, Map<String, String> q) throws Exception
	{
		String email = q.getOrDefault("Email", ""), password = q.getOrDefault("PassWord", ""), nick = q.getOrDefault("NickName", "");
		if (email.isEmpty() || password.isEmpty() || nick.isEmpty())
			return StubBackend.status(false, "Please fill in every field");
		if (!password.equals(q.get("PassWord2")))
			return StubBackend.status(false, "The passwords do not match");
		if (find(seed, "Email", email) != null || find(seed, "UserName", email) != null)
			return StubBackend.status(false, "This email is already registered");
		add(seed, new JSONObject().put("UserName", email).put("Email", email).put("PassWord", password).put("NickName", nick));
		return StubBackend.status(true, "Registered, please log in");
	}

	static JSONObject changePassword(JSONObject seed, Map<String, String> q) throws Exception
	{
		JSONObject user = session(seed, q);
		if (user == null)
			return StubBackend.status(false, "Please log in first");
		if (!user.getString("PassWord").equals(q.get("OldPassWord")))
			return StubBackend.status(false, "The old password is wrong");
		if (q.getOrDefault("NewPassWord", "").isEmpty())
			return StubBackend.status(false, "Please enter a new password");
		user.put("PassWord", q.get("NewPassWord"));
		return StubBackend.status(true, "Password changed");
	}

	static JSONObject changeUserName(JSONObject seed, Map<String, String> q) throws Exception
	{
		JSONObject user = session(seed, q);
		String name = q.getOrDefault("UserName", "");
		if (user == null)
			return StubBackend.status(false, "Please log in first");
		if (!user.getString("PassWord").equals(q.get("PassWord")))
			return StubBackend.status(false, "Wrong password");
		if (name.isEmpty() || find(seed, "UserName", name) != null)
			return StubBackend.status(false, "This user name can't be used");
		user.put("UserName", name);
		return StubBackend.status(true, "User name changed");
	}

	private static JSONObject signIn(JSONObject seed, String id) throws Exception
	{
		JSONObject user = users(seed).getJSONObject(id);
		String verifyCode = Long.toHexString(random.nextLong());
		user.put("VerifyCode", verifyCode);
		return StubBackend.status(true, "Welcome, " + user.optString("NickName", user.getString("UserName")))
				.put("UserID", id).put("UserName", user.getString("UserName")).put("VerifyCode", verifyCode)
				.put("LoginString", id + ":" + verifyCode);
	}

	/**
	 * The user again, when the login string the request carries (UserID:VerifyCode, as signIn made
	 * it) or, without one, its UserID and VerifyCode still hold.
	 */
	static JSONObject loginCheck(JSONObject seed, Map<String, String> q) throws Exception
	{
		String[] saved = q.getOrDefault("LoginStr", "").split(":");
		Map<String, String> login = saved.length == 2 ? Map.of("UserID", saved[0], "VerifyCode", saved[1]) : q;
		JSONObject user = session(seed, login);
		if (user == null)
			return StubBackend.status(false, "Please log in again");
		return StubBackend.status(true, "").put("UserID", login.get("UserID")).put("UserName", user.getString("UserName")).put("VerifyCode", login.get("VerifyCode"))
				.put("LoginString", login.get("UserID") + ":" + login.get("VerifyCode"));
	}

	/** The user whose UserID and VerifyCode the request carries, or null. */
	private static JSONObject session(JSONObject seed, Map<String, String> q) throws Exception
	{
		JSONObject user = users(seed).optJSONObject(q.getOrDefault("UserID", ""));
		return user != null && user.has("VerifyCode") && user.getString("VerifyCode").equals(q.get("VerifyCode")) ? user : null;
	}

	private static String find(JSONObject seed, String field, String value) throws Exception
	{
		for (String id : users(seed).keySet())
			if (users(seed).getJSONObject(id).optString(field).equalsIgnoreCase(value == null ? "" : value) && value != null && !value.isEmpty())
				return id;
		return null;
	}

	private static String add(JSONObject seed, JSONObject user) throws Exception
	{
		String id = String.valueOf(users(seed).length() + 1);
		users(seed).put(id, user);
		return id;
	}

	private static JSONObject users(JSONObject seed) throws Exception
	{
		return seed.getJSONObject("Users");
	}
}
