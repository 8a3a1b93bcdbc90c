/*
 * Footer row for a list that shows a hint text and a progress view from the list_footer layout,
 * switched by setState. Its bottom margin and height are set on the inner content layout, which
 * callers can read back, shrink to zero and restore.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.component.XListView;

public final class FooterView extends LinearLayout
{
    private Context context;
    private View loadingView;
    private TextView hintText;
    private View contentLayout;

    public FooterView(XListView listView, Context context)
    {
        super(context);
        this.context = context;
        LinearLayout layout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.list_footer, null);
        addView(layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.contentLayout = layout.findViewById(R.id.list_footer_content);
        this.loadingView = layout.findViewById(R.id.list_footer_progress);
        this.hintText = ((TextView)layout.findViewById(R.id.list_footer_hint));
    }

    /**
     * Both views are made invisible first, so each state starts with nothing shown. State 1 shows
     * the ready hint, 2 shows progress with the hint text left as it was, 0 removes both with
     * GONE, and any other value shows the normal hint.
     */
    public final void setState(int state)
    {
        this.hintText.setVisibility(View.INVISIBLE);
        this.loadingView.setVisibility(View.INVISIBLE);
        if (state == 1)
        {
            this.hintText.setVisibility(View.VISIBLE);
            this.hintText.setText(R.string.list_footer_ready);
            return;
        }
        if (state == 2)
        {
            this.loadingView.setVisibility(View.VISIBLE);
            this.hintText.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 0)
        {
            this.hintText.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            return;
        }
        this.hintText.setVisibility(View.VISIBLE);
        this.hintText.setText(R.string.list_footer_normal);
    }

    public final void setBottomMargin(int margin)
    {
        // A negative margin is ignored and the old margin is kept.
        if (margin < 0)
            return;
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)this.contentLayout.getLayoutParams();
        contentParams.bottomMargin = margin;
        this.contentLayout.setLayoutParams(contentParams);
    }

    public final int getBottomMargin()
    {
        return ((LinearLayout.LayoutParams)this.contentLayout.getLayoutParams()).bottomMargin;
    }

    public final void collapse()
    {
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)this.contentLayout.getLayoutParams();
        // Height 0 hides the content while the footer itself stays attached; expand restores
        // WRAP_CONTENT.
        contentParams.height = 0;
        this.contentLayout.setLayoutParams(contentParams);
    }

    public final void expand()
    {
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)this.contentLayout.getLayoutParams();
        contentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.contentLayout.setLayoutParams(contentParams);
    }
}
