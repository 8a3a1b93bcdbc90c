package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The account option: opens account management, as AccountExtendListener(this) does once the
 * accounts screens are in the build.
 */
final class AccountHolder implements View.OnClickListener
{
	final OptionListAdapter owner;

	AccountHolder(OptionListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent().setClassName(owner.activity, "cn.a21.client424686.ManageAccountActivity");
		intent.putExtra("isExtends", true);
		owner.activity.startActivity(intent);
	}
}
