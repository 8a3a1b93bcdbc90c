/*
 * Click handler that asks an XListView to start loading more items.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.component.XListView;

public final class RefreshClickListener
  implements View.OnClickListener
{
  private XListView listView;

  public RefreshClickListener(XListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void onClick(View view)
  {
    this.listView.startLoadMore();
  }
}
