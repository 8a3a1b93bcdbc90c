/*
 * Loads the first page of an item's favorites list in the background from a URL built out of the
 * action's parameters. The loading dialog is shown at construction and dismissed in onPostExecute.
 * On success, a non-negative mode opens BaseActivity with the list and action data as extras. A
 * negative mode adds a CListView to the given container. A failure shows the server message or a
 * network error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.CListView;

public final class FavoriteListTask extends AsyncTask {
    private Context context;
    private Intent intent;
    /**
     * Chooses where the result goes: 0 starts the activity, 1 starts it for a result, and a
     * negative value embeds the list in container.
     */
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private FavoriteListResult result;
    private ActionItem actionItem;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Runs on the AsyncTask background thread; the value it returns is the same object stored
        // in result.
        return loadFavorites();
    }

    @Override
    protected final void onPostExecute(Object result) {
        FavoriteListResult response = (FavoriteListResult) result;
        // onPostExecute reads the field rather than the argument. Both refer to the same object,
        // and it stays null when the request threw.
        if (this.result != null) {
            if (this.result.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ListInfo", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // keepHistory false adds the no-history flag; true leaves the flags untouched.
                    if (!actionItem.keepHistory) {
                        // With Intent.FLAG_ACTIVITY_NO_HISTORY, the screen leaves no
                        // history entry unless the action asks to keep it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // In embedded mode the list view gets the caller's layout params and is built
                    // directly from the loaded result, without starting an activity.
                    CListView listView = new CListView(context);
                    listView.setLayoutParams(layoutParams);
                    listView.setup((BaseActivity) context, actionItem, this.result);
                    container.addView(listView);
                }
            } else {
                // A reply with a failed status shows its message together with the status object.
                ActionDispatcher.showMessage((Activity) context, this.result.status.message, this.result.status);
            }
        } else {
            // A null result means the request threw, so a generic network error string is shown
            // with no status.
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every path through onPostExecute.
        progressDialog.dismiss();
        super.onPostExecute(response);
    }

    public FavoriteListTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is created and shown as soon as the task is built, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private FavoriteListResult loadFavorites() {
        try {
            Context context = this.context;
            String actionParams = actionItem.actionParam;
            // The request always asks for page 1 with 20 entries. The action's parameter string is
            // inserted as is after the "?", and the common parameters follow.
            String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemFavList." + UrlBuilder.extension + "?" + actionParams + "&CurrentPage=1&PageSize=20" + UrlBuilder.getCommonParams(context);
            // The raw HTTP response is parsed by the FavoriteListResult constructor. If either the
            // request or the parsing throws, result keeps its previous value, which is null on a
            // first run.
            result = new FavoriteListResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        return result;
    }
}
