/*
 * After every edit, copies the note's text into the seller comment slot picked by the row's
 * groupIndex. The before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the note typed for a shop as that shop's seller comment.
 */
final class OrderCartTextWatcher implements TextWatcher
{
	private final OrderCartAdapter adapter;
	private final OrderCartItem item;

	OrderCartTextWatcher(OrderCartAdapter adapter, OrderCartItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Each change overwrites the whole comment, so the slot holds the field's current text.
	 */
	public void afterTextChanged(Editable s)
	{
		((OrderCartOptions) adapter.view.sellerComments.get(item.groupIndex)).comment = s.toString();
	}
}
