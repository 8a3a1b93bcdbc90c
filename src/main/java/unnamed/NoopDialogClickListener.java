/*
 * Dialog button handler whose click does nothing; the activity passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.BaseActivity;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public NoopDialogClickListener(BaseActivity baseActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
