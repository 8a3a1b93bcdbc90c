/*
 * Row click listener that brings the main activity to the front from the adapter's context. Using
 * CLEAR_TOP with SINGLE_TOP reuses a running main instance and finishes the activities above it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.main;

final class OpenMainClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	OpenMainClickListener(ActionListAdapter actionAdapter)
	{
		adapter = actionAdapter;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
