/*
 * Inflates option_list_layout into itself and hands its option_list ListView, with dividers 1
 * pixel high, to the activity. It then calls OptionListActivity.initList, after listView has been
 * assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

public final class OptionListLayout extends RelativeLayout {
  public OptionListLayout(OptionListActivity activity, Context context) {
    super(context);
    inflate(context, R.layout.option_list_layout, this);
    activity.listView = ((ListView) findViewById(R.id.option_list));
    activity.listView.setDividerHeight(1);
    OptionListActivity.initList(activity);
  }
}
