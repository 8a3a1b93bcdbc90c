/*
 * Form row view for an image field. It inflates its layout into itself and keeps the left and
 * right panels, the image and the button as public fields for callers to fill. The ActionView
 * argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.a21.client424686.R;
import cn.a21.client424686.view.ActionView;

public final class ImageItemView extends LinearLayout {

    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView image;
    public Button button;

    public ImageItemView(ActionView view, Context context) {
        super(context);
        inflate(context, R.layout.form_image_item, this);
        leftPanel = (RelativeLayout) findViewById(R.id.form_image_item_panel_left);
        rightPanel = (RelativeLayout) findViewById(R.id.form_image_item_panel_right);
        image = (ImageView) findViewById(R.id.form_image_item_image);
        button = (Button) findViewById(R.id.form_image_item_button);
    }

}
