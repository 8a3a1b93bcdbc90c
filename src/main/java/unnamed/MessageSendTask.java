/*
 * Background job that sends the typed message. It builds the add-message URL from the base URL,
 * the session's action parameters, the URL-encoded text and the common parameters, then makes the
 * request. The parsed response goes to the view's handler, as MessageAppendTask on success or
 * MessageSendErrorRunnable on a failed status, so view updates run there.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
    final MessageSender task;

    public MessageSendTask(MessageSender messageSender) {
        task = messageSender;
    }

    @Override
    public final void run() {
        try {
            final BaseActivity activity = WeShopMessageHistroyListView.getActivity(task.listView);
            String params = WeShopMessageHistroyListView.getSession(task.listView).actionParam;
            String text = WeShopMessageHistroyListView.getMessageInput(task.listView).getText();
            String urlStr = UrlBuilder.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlBuilder.extension + "?" + params;
            // URLEncoder.encode without a charset uses the platform default encoding, and spaces
            // in the text become plus signs.
            urlStr = urlStr + "&Msg=" + URLEncoder.encode(text) + UrlBuilder.getCommonParams(activity);
            String jsonStr = HttpClient.request(activity, urlStr, 0, true, false);
            // The response is parsed here on the background thread, so a parse exception also
            // reaches the catch block below.
            final MessageSendResponse response = new MessageSendResponse(jsonStr);
            if (!response.status.success) {
                WeShopMessageHistroyListView.getHandler(task.listView).post(new MessageSendErrorRunnable(this, response));
                return;
            }
            WeShopMessageHistroyListView.getHandler(task.listView)
                                        .post(new MessageAppendTask(this, response));
        } catch (Exception e) {
            // Any exception, including network errors, shows the network error; the typed message
            // stays in the input.
            e.printStackTrace();
            WeShopMessageHistroyListView.getHandler(task.listView).post(new Runnable() {
                public void run() {
                    BaseActivity activity = WeShopMessageHistroyListView.getActivity(task.listView);
                    WeShopMessageHistroyListView.showMessage(task.listView, activity, activity.getString(R.string.network_error));
                }
            });
        }
    }
}
