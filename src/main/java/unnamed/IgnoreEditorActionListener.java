/*
 * Editor-action listener that consumes no action; the constructor ignores the ActionView it is
 * given.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.a21.client424686.view.ActionView;

public final class IgnoreEditorActionListener
        implements TextView.OnEditorActionListener
{
    public IgnoreEditorActionListener(ActionView actionView)
    {
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning false lets the text view's default handling of the action run.
        return false;
    }
}
