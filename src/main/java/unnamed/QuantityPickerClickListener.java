/*
 * Confirm handler for the quantity picker: it closes the dialog, then copies the range control's
 * current value into the submit request and the quantity label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.a21.client424686.component.MyRange;
import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class QuantityPickerClickListener
	implements View.OnClickListener
{
	private Dialog dialog;
	private WeShopOrderSubmitView submitView;
	private MyRange valueRanger;

	public QuantityPickerClickListener(WeShopOrderSubmitView view, Dialog pickerDialog, MyRange range)
	{
		this.submitView = view;
		this.dialog = pickerDialog;
		this.valueRanger = range;
	}

	@Override
	public final void onClick(View view)
	{
		this.dialog.dismiss();
		WeShopOrderSubmitView.getSubmitRequest(this.submitView).quantity = this.valueRanger.getValue();
		// The submit_quantity string serves as a format pattern with the value as its only
		// argument, so its placeholder must accept an Integer.
		WeShopOrderSubmitView.getQuantityView(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.submit_quantity), new Object[] { Integer.valueOf(this.valueRanger.getValue()) }));
	}
}
