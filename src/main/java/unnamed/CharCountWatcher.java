/*
 * Keeps the remaining-character label of the evaluation form current as the text changes; only
 * afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.a21.client424686.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {

	private WeShopEvaluationView view;

	public CharCountWatcher(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Counts down from 140: 25 typed characters give 115, and text longer than 140 gives a
		// negative number. The number replaces the # in the string resource.
		int chars = 140 - editable.length();
		WeShopEvaluationView.getCountText(view).setText(WeShopEvaluationView.getActivity(view)
				.getString(R.string.evaluation_chars_left)
				.replace("#", String.valueOf(chars)));
	}

}
