package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A built form field: its view (EditText or Spinner), its field and the options its spinner shows.
 */
public final class FormItem
{
	public View view;
	public FormField field;
	public ArrayList options;

	public FormItem(View view, FormField field)
	{
		this.view = view;
		this.field = field;
		// A separate list, so changing the spinner's options leaves field.options unchanged.
		this.options = new ArrayList(field.options);
	}
}
