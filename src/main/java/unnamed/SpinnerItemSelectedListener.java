/*
 * Fills a dependent spinner from the server whenever an item is picked in a parent spinner of an
 * ActionView form. A worker thread builds the catalog URL from the form's ActionItem, the
 * dependent field's catalogId and the picked option's value. It then posts either an error toast
 * or a runnable that replaces the dependent item's options and adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.ActionView;

import java.util.ArrayList;

public final class SpinnerItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  /**
   * Package-visible so that ShowToastRunnable and ErrorToastRunnable can reach the activity
   * through it.
   */
  final ActionView view;
  private FormItem dependentItem;
  private FormItem parentItem;

  public SpinnerItemSelectedListener(ActionView actionView, FormItem dependentItem, FormItem parentItem)
  {
    this.view = actionView;
    this.dependentItem = dependentItem;
    this.parentItem = parentItem;
  }

  /**
   * The catalog is fetched on a worker thread (a blocking request on the UI thread freezes it or
   * fails), and the dependent spinner is refilled back on the UI thread.
   */
  @Override
  public final void onItemSelected(final AdapterView parentView, View selectedView, final int position, long id)
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          BaseActivity activity = ActionView.getActivity(view);
          int zid = ActionView.getActionItem(view).zid;
          int actionId = ActionView.getActionItem(view).actionId;
          String catalogId = dependentItem.field.catalogId;
          // The picked position indexes parentItem.options, which relies on the parent spinner's
          // entries being in the same order as that list.
          String parentValue = ((FormOption)parentItem.options.get(position)).value;
          String sourceId = ActionView.getActionItem(view).sourceId;
          String actionParam = ActionView.getActionItem(view).actionParam;
          ActionItem actionItem = ActionView.getActionItem(view);
          // For actionId 5 and zid 7, the URL begins
          // ".../action/Catalog.<extension>?ActionID=5&ZID=7&CataLogID=", followed by the catalog
          // id and the common parameters.
          String url = UrlBuilder.getBaseUrl(activity, "") + "/action/Catalog." + UrlBuilder.extension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + UrlBuilder.getCommonParams(activity);
          if (sourceId != null)
            url = url + "&SourceID=" + sourceId;
          if (parentValue != null)
            url = url + "&CataValue=" + parentValue;
          // actionParam is appended as it is, with no separator added.
          if (actionParam != null)
            url = url + actionParam;
          // The cache time is passed through, and the flag after it is true only when that time is
          // zero or more.
          final ListResponse catalogReply = new ListResponse(HttpClient.request(activity, url, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
          if (!catalogReply.status.success)
          {
            // A failed status shows its message on the UI thread and leaves the dependent spinner
            // as it was.
            view.handler.post(new ShowToastRunnable(SpinnerItemSelectedListener.this, catalogReply.status.message));
            return;
          }
          view.handler.post(new Runnable()
          {
            public void run()
            {
              // A reply for an entry no longer picked (the user picked again meanwhile) is dropped.
              if ((dependentItem.view instanceof Spinner) && parentView.getSelectedItemPosition() == position)
              {
                Spinner dependentSpinner = (Spinner)dependentItem.view;
                int k = catalogReply.items.size();
                ArrayList dependentOptions = dependentItem.options;
                // The options list is cleared and refilled in the same order as the names, so
                // spinner position m matches options entry m; this is the order onItemSelected
                // relies on when this spinner is itself a parent.
                dependentOptions.clear();
                ArrayList optionNames = new ArrayList();
                for (int m = 0; m < k; m++)
                {
                  dependentOptions.add(catalogReply.items.get(m));
                  optionNames.add(((FormOption)catalogReply.items.get(m)).name);
                }
                ArrayAdapter optionAdapter = new ArrayAdapter(ActionView.getActivity(view), R.layout.form_spinner_item, (String[])optionNames.toArray(new String[0]));
                optionAdapter.setDropDownViewResource(R.layout.form_spinner_item);
                dependentSpinner.setAdapter(optionAdapter);
                return;
              }
            }
          });
        }
        catch (Exception fetchError)
        {
          // An exception from building the request or reading its reply is shown as a toast with
          // its message on the UI thread.
          view.handler.post(new ErrorToastRunnable(SpinnerItemSelectedListener.this, fetchError));
        }
      }
    }).start();
  }

  @Override
  public final void onNothingSelected(AdapterView parentView)
  {
  }
}
