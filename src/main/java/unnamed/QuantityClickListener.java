/*
 * On a click, takes the cart row that has focus and asks for a new quantity in a number-only
 * dialog prefilled with the focused quantity. On OK, it passes the trimmed text with the row's
 * item to WeShopCartView.changeQuantity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopCartView;

/**
 * Asks for a new quantity of the row whose quantity field was touched (ItemTouchListener).
 */
final class QuantityClickListener implements View.OnClickListener
{
	private CartAdapter adapter;

	QuantityClickListener(CartAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		int position = WeShopCartView.getFocusedPosition(adapter.cartView);
		// A negative position means no row has focus, so no dialog opens.
		if (position < 0)
			return;
		final CartItem item = (CartItem) adapter.items.get(position);
		final EditText edit = new EditText(adapter.activity);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setText("" + WeShopCartView.getFocusedQuantity(adapter.cartView));
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.cart_quantity).setView(edit).setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The text is handed on unparsed; cancel closes the dialog with no change.
				WeShopCartView.changeQuantity(adapter.cartView, item, edit.getText().toString().trim());
			}
		}).setNegativeButton(R.string.url_action_cancel, null).show();
	}
}
