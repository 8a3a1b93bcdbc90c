package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * The backend's calls, each returning its reply's model.
 */
public final class ApiClient
{
	public static ModulePage loadModule(Context context, String moduleId, String param) throws Exception
	{
		// param is appended raw after the encoded ModuleID, so it must start with "&", as
		// openWithFlag's "&IsLogin=1" does.
		return new ModulePage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/module/Module." + UrlBuilder.extension + "?ModuleID=" + Uri.encode(moduleId) + param + UrlBuilder.getCommonParams(context)), 0, true, false));
	}

	public static ShopCartResult getShopCartList(Context context) throws Exception
	{
		return new ShopCartResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsShopCartList." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context)), 0, true, false));
	}

	/** The logistics of the order (and parcel) that param names, e.g. "OID=101". */
	public static LogisticResult getLogistic(Context context, String param) throws Exception
	{
		// param opens the query unencoded, e.g. "OID=101".
		return new LogisticResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsOrderLogistic." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Asks the cart call at path (quantity or removal) to apply params; returns its status. */
	public static ReplyStatus changeCart(Context context, String path, String params) throws Exception
	{
		// Only the reply's StatusInfo object is kept; a body that is not JSON throws JSONException
		// to the caller.
		return new ReplyStatus(new JSONObject(HttpClient.request(context, UrlBuilder.getBaseUrl(context, path + "." + UrlBuilder.extension + "?" + params + UrlBuilder.getCommonParams(context)), 0, false, true)).optJSONObject("StatusInfo"));
	}

	/**
	 * Decides what a link in a served page does. "action:" links carry an action to dispatch;
	 * "actiongroup:n" names a group of actions, which "actionitems:n" fetches and offers in a
	 * list. Other links load in the web view.
	 */
	public static UrlActionResult handleUrl(final Context context, String url)
	{
		// Both group prefixes are 12 characters long: "actiongroup:7" yields "7". Only plain web
		// links return true, telling the caller to load them itself.
		if (url.startsWith("actiongroup:"))
			return new UrlActionResult(false, UrlActionType.ACTIONGROUP, url.substring(12));
		if (url.startsWith("actionitems:"))
		{
			final String group = url.substring(12);
			// The fetch runs on its own thread and the method returns at once; the list dialog
			// appears later through runOnUiThread, so context must be an Activity. A failure is
			// only logged, and the user sees nothing.
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						JSONObject reply = new JSONObject(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/module/ActionGroup." + UrlBuilder.extension + "?GroupID=" + group + UrlBuilder.getCommonParams(context)), 0, true, false));
						final ReplyStatus status = new ReplyStatus(reply.optJSONObject("StatusInfo"));
						((Activity) context).runOnUiThread(new Runnable()
						{
							public void run()
							{
								ActionDispatcher.showMessage((Activity) context, status.message, status);
							}
						});
					}
					catch (Exception e)
					{
						logDebug("ApiClient", "actionitems:" + group + " " + e);
					}
				}
			}).start();
			return new UrlActionResult(false, UrlActionType.ACTIONGROUP, group);
		}
		if (url.startsWith("action:"))
		{
			Uri uri = Uri.parse(url.replaceFirst("action:", "action://a?"));
			ActionItem item = new ActionItem();
			// Type is required: a missing or non-numeric value makes parseInt throw
			// NumberFormatException.
			item.actionType = Integer.parseInt(uri.getQueryParameter("Type"));
			// String.valueOf turns a missing Title or Target into the text "null"; a missing Param
			// becomes empty instead.
			item.title = String.valueOf(uri.getQueryParameter("Title"));
			item.target = String.valueOf(uri.getQueryParameter("Target"));
			item.actionParam = uri.getQueryParameter("Param") == null ? "" : uri.getQueryParameter("Param");
			ActionDispatcher.dispatch(context, item, null);
			return new UrlActionResult(false, UrlActionType.ACTION, url);
		}
		return new UrlActionResult(true, UrlActionType.WEB, url);
	}

	/** A home page (the personal center) with its first page of entries. */
	public static HomeResult getHomePage(Context context, String param, int page, int pageSize) throws Exception
	{
		// param follows PageSize unencoded, so it must start with "&".
		return new HomeResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/home/WsHomePage." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Refreshes the personal center's user state. */
	public static ImageFetchResult requestPersonalCenter(Context context, String param) throws Exception
	{
		return new ImageFetchResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/home/WsPersonalCenter." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Asks the backend for the image at the size it is shown. */
	public static String buildImageUrl(Context context, String url, int width, int height)
	{
		// Anything starting with "http", https included, counts as absolute; other paths get a
		// leading slash and the base URL: "img/a.jpg" becomes base plus "/img/a.jpg".
		if (!url.startsWith("http"))
			url = UrlBuilder.getBaseUrl(context, url.startsWith("/") ? url : "/" + url);
		// The size joins with "?" or "&" depending on an existing query: "x.jpg" at 240 by 160
		// gives "x.jpg?w=240&h=160", "x.jpg?v=2" gives "x.jpg?v=2&w=240&h=160".
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** The areas under parentId; 1 is the root, whose children are the provinces. */
	public static CityListResult fetchCityList(Context context, int parentId) throws Exception
	{
		return new CityListResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/common/WsCityList." + UrlBuilder.extension + "?ParentID=" + parentId + UrlBuilder.getCommonParams(context)), 0, true, false));
	}

	/** The checkout of the cart lines cartId names (ids joined by commas). */
	public static OrderCartResult getOrderCart(Context context, String cartId) throws Exception
	{
		// cartId is encoded as one value, commas included: "3,5" is sent as "3%2C5".
		return new OrderCartResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsOrderCartInfo." + UrlBuilder.extension + "?CartID=" + Uri.encode(cartId) + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The user's receiver addresses. */
	public static ReceiverInfo getReceiverInfo(Context context) throws Exception
	{
		return new ReceiverInfo(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/user/WsReceiverList." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context)), 0, true, false));
	}

	/** Stores every field of address under its id. */
	public static ReplyStatus updateReceiverAddress(Context context, ReceiverAddress address) throws Exception
	{
		// Text fields are URI-encoded; the ids and IsDefault are appended as they are.
		String url = UrlBuilder.getBaseUrl(context, "/weshop/user/WsReceiverUpdate." + UrlBuilder.extension + "?ReceiverID=" + address.id + "&Province=" + address.provinceId + "&City=" + address.cityId + "&District=" + address.districtId
				+ "&postCode=" + Uri.encode(address.postCode) + "&address=" + Uri.encode(address.address) + "&receiverName=" + Uri.encode(address.receiverName) + "&mobileNumber=" + Uri.encode(address.mobileNumber)
				+ "&areaCode=" + Uri.encode(address.areaCode) + "&phoneNumber=" + Uri.encode(address.phoneNumber) + "&phoneExt=" + Uri.encode(address.phoneExt) + "&IsDefault=" + address.isDefault + UrlBuilder.getCommonParams(context));
		return new ReplyStatus(new JSONObject(HttpClient.request(context, url, 0, true, false)).optJSONObject("StatusInfo"));
	}

	/** One page of the shop locations in cityId (0: all) whose name or address holds keyword. */
	public static ShopListResult fetchAroundShops(Context context, int cityId, String keyword, int page, int pageSize) throws Exception
	{
		return new ShopListResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/shoploc/wslocList." + UrlBuilder.extension + "?CityID=" + cityId + "&Keyword=" + Uri.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** One page of the user's orders; param may filter them (FilterType=n). */
	public static MyOrder getMyOrders(Context context, String param, int pageSize, int page) throws Exception
	{
		// param follows a literal "&", so it must not bring its own; e.g. "FilterType=2".
		return new MyOrder(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsOrderList." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + "&" + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The detail of the order param names (OID=n). */
	public static OrderDetailResult getOrderDetail(Context context, String param) throws Exception
	{
		return new OrderDetailResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsOrderDetail." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Page page of the coupons that can be used with param (an order's), pageSize a page. */
	public static CouponListResult getCouponList(Context context, String param, int page, int pageSize) throws Exception
	{
		// param sits right after "?"; fetchList then appends the paging with "&".
		return fetchList(context, "/weshop/coupon/WsUseCouponList." + UrlBuilder.extension + "?" + param, page, pageSize);
	}

	/** Page page of the paged list at source (its address after the base URL, with its parameters). */
	public static CouponListResult fetchList(Context context, String source, int page, int pageSize) throws Exception
	{
		// source must already hold a "?", since paging is appended with "&". The result also keeps
		// source.
		return new CouponListResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, source + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context)), 0, false, false), source);
	}

	/** Page page of the served list target (keyword and sort as the server knows them); extraParam starts with "&". */
	public static ListResult loadList(Context context, String target, String keyword, int page, int sort, String extraParam) throws Exception
	{
		// target and keyword are encoded; extraParam goes in raw and must begin with "&".
		return new ListResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/list/WsList." + UrlBuilder.extension + "?ListID=" + Uri.encode(target) + "&Keyword=" + Uri.encode(keyword) + "&CurrentPage=" + page + "&Sort=" + sort + extraParam + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** One page of the friends' feed. */
	public static FriendDynamicResponse getFriendDynamics(Context context, int page, int pageSize) throws Exception
	{
		return new FriendDynamicResponse(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/user/WsFriendDynamicList." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** One page of the conversation params names (page 1: the latest messages). */
	public static MessageHistoryResult getMessageHistory(Context context, String params, int page, int pageSize) throws Exception
	{
		// params is appended raw after PageSize, so it begins with "&".
		return new MessageHistoryResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/user/WsMsgList." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + params + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The form that action (zone zid, action actionId, source sourceId) opens; param follows as is. */
	public static ApiResult requestForm(Context context, int zid, int actionId, String sourceId, String param, ActionItem action, boolean refresh) throws Exception
	{
		// The cache flag is set only when not refreshing and cacheTime is 0 or more, so the
		// default -1 always goes to the server. param is appended raw after SourceID.
		return new ApiResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/action/Action." + UrlBuilder.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId) + param + UrlBuilder.getCommonParams(context)), action.cacheTime, !refresh && action.cacheTime >= 0, false));
	}

	/** Page page of the shop comments params names ("&id=N&type=T"). */
	public static CommentPage getShopComments(Context context, String params, int page, int pageSize) throws Exception
	{
		// params is appended raw after PageSize: "&id=N&type=T".
		return new CommentPage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/item/WsCommentList." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + params + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Page page of the flash comments params names. */
	public static CommentPage getFlashComments(Context context, String params, int page, int pageSize) throws Exception
	{
		return new CommentPage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/item/WsFlashCommentList." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + params + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Page page of the comment list at url, a backend path with its query (an action's Target). */
	public static CommentPage fetchComments(Context context, String url, int page, int pageSize) throws Exception
	{
		// url must already hold its query, since paging is appended with "&"; e.g. an action
		// Target ending "?...&id=5&type=2".
		return new CommentPage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, url + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Posts text on item itemId of type; replyId/replyUserId name the comment answered (0: none). */
	public static CommentUploadResult postComment(Context context, long itemId, String text, long replyId, long replyUserId, long type, String picIds, String extra) throws Exception
	{
		// Text, picIds and extra are encoded; the numbers go in as they are.
		return new CommentUploadResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/item/WsCommentAdd." + UrlBuilder.extension + "?id=" + itemId + "&type=" + type + "&Content=" + Uri.encode(text) + "&ReplyID=" + replyId + "&ReplyUserID=" + replyUserId + "&PicIds=" + Uri.encode(picIds) + "&Extra=" + Uri.encode(extra) + UrlBuilder.getCommonParams(context)), 0, false, true));
	}

	public static ReplyStatus deleteComment(Context context, long commentId) throws Exception
	{
		return new ReplyStatus(new JSONObject(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/item/WsCommentDelete." + UrlBuilder.extension + "?commentId=" + commentId + UrlBuilder.getCommonParams(context)), 0, false, true)).optJSONObject("StatusInfo"));
	}

	/** Takes the user's favourite off goods itemId of group groupId; the reply names the record. */
	public static FavoriteResult removeFavorite(Context context, long itemId, long groupId) throws Exception
	{
		return new FavoriteResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/item/WsUserFavDelete." + UrlBuilder.extension + "?ItemId=" + itemId + "&gid=" + groupId + UrlBuilder.getCommonParams(context)), 0, false, true));
	}

	/** The pictures of album albumId. */
	public static ImageFetchResult fetchImages(Context context, long albumId) throws Exception
	{
		return new ImageFetchResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/shop/WsAlbumImages." + UrlBuilder.extension + "?AlbumID=" + albumId + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The places of the map list target, each with its point. */
	public static MapPlaceList getMapPlaces(Context context, String target) throws Exception
	{
		return new MapPlaceList(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/map/WsMapList." + UrlBuilder.extension + "?ListID=" + Uri.encode(target) + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The card of the place whose id is placeId: picture, title, address, hours and phone. */
	public static MapCard getMapCard(Context context, String placeId) throws Exception
	{
		return new MapCard(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/map/WsMapCard." + UrlBuilder.extension + "?PlaceID=" + Uri.encode(placeId) + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** The logged-in user's page: the user, shops, categories, entries and recommendation. */
	public static UserInfoResult fetchUserInfo(Context context) throws Exception
	{
		return new UserInfoResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/user/WsUserInfo." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Sends the evaluation msg of the order orderParams names, with the uploaded pictures ("4,9,"). */
	public static SubmitResult submitEvaluation(Context context, long itemId, String msg, long replyId, long replyUserId, long type, String picIds, String orderParams) throws Exception
	{
		// orderParams starts the query unencoded, e.g. "OID=7"; msg and picIds are encoded.
		return new SubmitResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/order/WsOrderFinish." + UrlBuilder.extension + "?" + orderParams + "&msg=" + Uri.encode(msg) + "&PicIds=" + Uri.encode(picIds) + UrlBuilder.getCommonParams(context)), 0, false, true));
	}

	/** Uploads a picture's bytes; the reply names it on the server. */
	public static UploadResult uploadPicture(Context context, byte[] data) throws Exception
	{
		// The picture travels Base64-encoded in the query string, one line thanks to NO_WRAP, so
		// the URL grows by about 4/3: 30,000 bytes become 40,000 characters, more after Uri.encode
		// turns "+", "/" and "=" into escapes.
		return new UploadResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/common/WsPicUpload." + UrlBuilder.extension + "?Data=" + Uri.encode(android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)) + UrlBuilder.getCommonParams(context)), 0, false, true));
	}

	public static void logError(String tag, String message, Throwable error)
	{
		Log.e(tag, message, error);
	}

	/** One page of the content at url, rendered for the screen width; refresh asks the server to fetch it anew. */
	public static ContentPage fetchContent(Context context, String site, int viewType, String url, String options, int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem action, boolean isRefresh) throws Exception
	{
		// The cache is skipped only on a refresh; text arguments are encoded, refresh is appended
		// raw.
		return new ContentPage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/content/ContentShow." + UrlBuilder.extension + "?Site=" + Uri.encode(site) + "&ViewType=" + viewType + "&Url=" + Uri.encode(url) + "&Options=" + Uri.encode(options) + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId) + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth + UrlBuilder.getCommonParams(context)), 0, !isRefresh, false));
	}

	/** The launch advert of a place ("phonegap", "html"), or null when there is none. */
	public static AdvConfig getAdvConfig(Context context, String place) throws Exception
	{
		// No "Adv" object means no advert and null. The image URL is then sized for 240 by 160,
		// e.g. "/a.png" becomes base plus "/a.png?w=240&h=160".
		JSONObject reply = new JSONObject(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/module/Adv." + UrlBuilder.extension + "?Place=" + place + UrlBuilder.getCommonParams(context)), 0, false, false));
		if (reply.optJSONObject("Adv") == null)
			return null;
		AdvConfig adv = new AdvConfig(reply.optJSONObject("Adv"));
		adv.imageUrl = buildImageUrl(context, adv.imageUrl, 240, 160);
		return adv;
	}

	/** A post's page: the post named id, the first pages of its forwards and replies. */
	public static PageModel loadHtml(Context context, String path, String id, String keyword, int type, int page, int sort, String param, String extra, int width, Object request, boolean useCache) throws Exception
	{
		// path comes without extension; the configured one is added. id is encoded.
		return new PageModel(HttpClient.request(context, UrlBuilder.getBaseUrl(context, path + "." + UrlBuilder.extension + "?ID=" + Uri.encode(id) + "&Type=" + type + "&CurrentPage=" + page + UrlBuilder.getCommonParams(context)), 0, useCache, false));
	}

	/** A further page of post weiboId's forwards or replies, as param names them. */
	public static WeiboDetailResult fetchWeiboDetail(Context context, String weiboId, String param, boolean useCache) throws Exception
	{
		// param is appended raw after the encoded ID, so it must start with "&".
		return new WeiboDetailResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weibo/WbReplyList." + UrlBuilder.extension + "?ID=" + Uri.encode(weiboId) + param + UrlBuilder.getCommonParams(context)), 0, useCache, false));
	}

	/** A person's page: their name and feed. */
	public static PersonDetailResult loadPersonDetail(Context context, String personId, String moduleId, String keyword, String extraParam, int page, int sort, String param, String extra, int width, Object person, boolean useCache) throws Exception
	{
		// extraParam goes in raw between ModuleID and CurrentPage and must begin with "&".
		return new PersonDetailResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weibo/WbPersonDetail." + UrlBuilder.extension + "?PersonID=" + Uri.encode(personId) + "&ModuleID=" + Uri.encode(moduleId) + extraParam + "&CurrentPage=" + page + UrlBuilder.getCommonParams(context)), 0, useCache, false));
	}

	public static void logDebug(String tag, String message)
	{
		Log.d(tag, message);
	}

	/** An alert with title, message, icon and an OK button. */
	public static void showDialog(Activity activity, String title, String message, int icon)
	{
		new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
	}

	public static android.app.ProgressDialog showProgressDialog(Context context, String title, String message, boolean indeterminate)
	{
		// Returns the shown dialog so the caller can dismiss it when the work ends.
		return android.app.ProgressDialog.show(context, title, message, indeterminate);
	}
}
