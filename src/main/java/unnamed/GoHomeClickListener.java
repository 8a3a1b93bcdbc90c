/*
 * Hides the menu bar and returns to the main activity, reusing a running instance rather than
 * stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.main;

final class GoHomeClickListener implements View.OnClickListener {

    private MenuAdapter adapter;

    GoHomeClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.menuBar.hide();
        Intent i = new Intent(adapter.activity, main.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces all flags, so it must come before addFlags. With CLEAR_TOP plus
        // SINGLE_TOP, the activities above main close and main receives the intent.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.activity.startActivity(i);
    }

}
