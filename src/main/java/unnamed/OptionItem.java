/*
 * Holds one option row's title and its id; OptionListAdapter uses the id both as the row id and as
 * the key for the row's click listener.
 */
package unnamed;

import cn.a21.client424686.OptionListActivity;

public final class OptionItem {
  String title = "";
  int id = 0;

  public OptionItem(OptionListActivity activity, String title, int id) {
    this.title = title;
    this.id = id;
  }
}
