/*
 * Builds the manage-account screen: it inflates the layout, stores the list view on the activity,
 * fills it with four string labels, attaches ManageAccountItemClickListener and sets the header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.a21.client424686.ManageAccountActivity;
import cn.a21.client424686.R;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.manageaccount, this);
        activity.listView = (ListView) findViewById(R.id.manageaccount_listview);
        activity.listView.setDividerHeight(1);
        // The label order here must match the position switch in ManageAccountItemClickListener,
        // since positions 0 to 3 pick the target screen.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,
                new String[]{activity.getString(R.string.changeusername),
                        activity.getString(R.string.changepass),
                        activity.getString(R.string.switchaccount),
                        activity.getString(R.string.fillinfo)}));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.setHeaderTitle(getResources().getString(R.string.changeindex), null);
    }
}
