/*
 * Click handler from the options list that opens LocalSettingsActivity from the adapter owner's
 * activity, with no extras in the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
	private OptionListAdapter owner;

	/**
	 * 构造
	 * 
	 */
	SettingsButtonListener(OptionListAdapter owner) {
		super();
		this.owner = owner;
	}

	/**
	 * 
	 * 进入本地设置界面
	 * 
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity,
				LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}
}
