/*
 * Loads a friend-activity list in the background while a loading dialog is shown. Depending on
 * mode, it then either opens BaseActivity with the list or adds a WeShopFriendDynamicView to a
 * given container. The constructor shows the dialog, and doInBackground fetches into the result
 * field. onPostExecute reads that field, reports errors through ActionDispatcher and dismisses the
 * dialog in every branch. context must be an Activity for the error and result paths, and a
 * BaseActivity when mode is negative.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask
{

    private LoadingDialog progressDialog;
    private ActionItem item;
    /**
     * Negative embeds the view in container. 0 starts the activity. 1 starts it for result with
     * code 60234. Other positive values build the intent but start nothing.
     */
    private int mode;
    private Context context;
    /**
     * Written in the background by loadData and read in onPostExecute; it stays null when the
     * request throws.
     */
    private FriendDynamicResponse result;
    private InnerItem innerItem;
    /**
     * container and layoutParams are used only when mode is negative.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        FriendDynamicResponse list = (FriendDynamicResponse)obj;
        // A null result means the request threw or returned nothing; it is shown as a network
        // error.
        if(result != null)
        {
            if(result.status.success)
            {
                if(mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", result);
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ZID", item.zid);
                    intent.putExtra("ActionID", item.actionId);
                    intent.putExtra("SourceID", item.sourceId);
                    intent.putExtra("ActionParam", item.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // setFlags replaces all flags, so a history-less launch carries only
                    // FLAG_ACTIVITY_NO_HISTORY.
                    if(!item.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(mode == 0)
                        context.startActivity(intent);
                    else
                    if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                    WeShopFriendDynamicView friendDynamicView = new WeShopFriendDynamicView(context);
                    friendDynamicView.setLayoutParams(layoutParams);
                    friendDynamicView.setData((BaseActivity)context, result);
                    container.addView(friendDynamicView);
                }
            } else
            {
                ActionDispatcher.showMessage((Activity)context, result.status.message, result.status);
            }
        } else
        {
            ActionDispatcher.showMessage((Activity)context, context.getString(R.string.network_error), null);
        }
        // Reached on every path, so the dialog opened in the constructor is closed whatever the
        // outcome.
        progressDialog.dismiss();
        super.onPostExecute(list);
    }

    public FriendDynamicTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown as soon as the task is built, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private FriendDynamicResponse loadData()
    {
        try
        {
            result = ApiClient.getFriendDynamics(context, 1, 20);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // On failure result keeps its previous value, which is null for a fresh task, so
            // onPostExecute reports a network error.
            progressDialog.dismiss();
        }
        return result;
    }
}
