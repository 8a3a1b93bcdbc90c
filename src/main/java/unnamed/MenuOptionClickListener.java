package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.OptionListActivity;

/**
 * The menu's options entry: hides the bar and opens the option list for a result.
 */
final class MenuOptionClickListener implements View.OnClickListener
{
	private MenuAdapter adapter;

	MenuOptionClickListener(MenuAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.menuBar.hide();
		// onActivityResult must check for request code 60234 to see this result. The bar is hidden
		// before the list opens.
		adapter.activity.startActivityForResult(new Intent(adapter.activity, OptionListActivity.class), 60234);
	}
}
