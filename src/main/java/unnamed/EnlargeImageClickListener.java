/*
 * On click, opens the image viewer activity for a form field and passes the field's sourceId as
 * the "SourceID" extra. The host ActionView supplies the activity that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;
import cn.a21.client424686.view.ActionView;

public final class EnlargeImageClickListener implements View.OnClickListener {

    private ActionView view;
    private FormField field;

    public EnlargeImageClickListener(ActionView view, FormField field) {
        this.view = view;
        this.field = field;
    }

    public void onClick(View v) {
        // 跳转到查看图片详细界面
        Intent intent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", field.sourceId);
        ActionView.getActivity(view).startActivity(intent);
    }
}
