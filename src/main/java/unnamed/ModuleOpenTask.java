/*
 * Loads a module page in the background and then opens it. The constructor shows a loading dialog
 * at once, and doInBackground fetches the page through ApiClient. onPostExecute runs on the UI
 * thread and, depending on mode, either launches BaseActivity with the page and action as extras
 * or adds a ModulePageView to the given container. Failures show a message instead, and the dialog
 * is dismissed at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.ModulePageView;

/**
 * 打开模块的异步任务
 * <p/>
 * mode >= 0 时跳转到BaseActivity：0 普通启动，1 以startActivityForResult启动；
 * mode < 0 时把模块页面直接加到容器中
 */
public final class ModuleOpenTask extends AsyncTask<Object, Integer, ModulePage> {
    private final Context context;
    /**
     * Used only when mode is below 0, as the layout of the added page view.
     */
    private final RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private int mode;
    private ActionItem action;
    /**
     * Passed on to BaseActivity as the "InnerItem" extra.
     */
    private InnerItem innerItem;
    /**
     * Used only when mode is below 0, to receive the page view.
     */
    private LayoutRelative container;
    // 自定义的等待对话框
    private LoadingDialog dialog;
    /**
     * Set by buildModule; stays null when the load throws.
     */
    private ModulePage module;
    /**
     * 附加在ActionParam后面的参数
     */
    private String actionParam;

    /**
     * Must be built on the UI thread because it shows a dialog. The failure paths cast context to
     * Activity, mode 1 needs an Activity, and a mode below 0 needs a BaseActivity.
     */
    public ModuleOpenTask(Context context, ActionItem action, String actionParam, int mode,
                          InnerItem innerItem, LayoutRelative container,
                          RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.actionParam = actionParam;
        // 初始化等待对话框
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    private ModulePage buildModule() {
        try {
            // The action's own parameter string and the extra actionParam are joined with no
            // separator before the request.
            module = ApiClient.loadModule(context, action.target,
                    action.actionParam + actionParam);
        } catch (Exception ex) {
            // The exception is only printed; module stays null, and onPostExecute then reports a
            // network error.
            ex.printStackTrace();
        }
        return module;
    }

    @Override
    protected void onPostExecute(ModulePage result) {
        // Reads the field rather than result; both hold the same value.
        if (module != null) {
            if(module.status.success) {
                // 返回的module无错误
                if (mode >= 0) {
                    // 跳转到BaseActivity启动模块窗口
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ModulePage", module);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!action.keepHistory) {
                        // Without keepHistory, the new activity is launched with the flag
                        // FLAG_ACTIVITY_NO_HISTORY.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the activity and mode 1 starts it for a result with request
                    // code 60234. A mode of 2 or more builds the intent but starts nothing.
                    if (mode == 0) {
                        // 启动普通模块
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        // 提供有返回值的startActivityForResult功能
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // A mode below 0 embeds the page in the current screen; init casts context to
                    // BaseActivity.
                    ModulePageView modulePageView = new ModulePageView(context);
                    modulePageView.setLayoutParams(layoutParams);
                    modulePageView.init((BaseActivity) context, action, module);
                    container.addView(modulePageView);
                }
            } else {
                // 不允许用户访问的具体提示
                ActionDispatcher.showMessage((Activity) context, module.status.message, module.status);
            }
        } else {
            // A null module, left by a failed load, shows the network error text with no status.
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.network_error), null);
        }
        // Every path that reaches this line dismisses the dialog.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected ModulePage doInBackground(Object... params) {
        return buildModule();
    }
}
