/*
 * Dialog button handler that ends the whole app: it marks the HTML-mode activity's result as OK,
 * asks the application to exit, then halts the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.a21.client424686.MyApplication;

final class AppExitClickListener implements DialogInterface.OnClickListener {
    private HtmlModeExitListener listener;

    AppExitClickListener(HtmlModeExitListener exitListener) {
        listener = exitListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.task.holder.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
