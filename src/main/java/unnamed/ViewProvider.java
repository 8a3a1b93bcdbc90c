package unnamed;

import android.widget.Adapter;

/**
 * Gives the views of a paged display.
 */
public interface ViewProvider extends Adapter
{
}
