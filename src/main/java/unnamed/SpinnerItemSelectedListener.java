package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.ActionView;

import java.util.ArrayList;

/**
 * When a parent spinner changes, fetches the catalog for the selected value and refills the
 * dependent field's options and spinner. Failures are shown as a toast through the view's handler.
 */
public final class SpinnerItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final ActionView view;
  private FormItem field;
  private FormItem secondField;

  public SpinnerItemSelectedListener(ActionView paramActionView, FormItem paramFormItem1, FormItem paramFormItem2)
  {
    this.view = paramActionView;
    this.field = paramFormItem1;
    this.secondField = paramFormItem2;
  }

  /**
   * The catalog is fetched on a worker thread (a blocking request on the UI thread freezes it or
   * fails), and the dependent spinner is refilled back on the UI thread.
   */
  @Override
  public final void onItemSelected(final AdapterView paramAdapterView, View paramView, final int paramInt, long paramLong)
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          BaseActivity activity = ActionView.getActivity(view);
          int i = ActionView.getActionItem(view).zid;
          int j = ActionView.getActionItem(view).actionId;
          String str1 = field.field.catalogId;
          // The selected position indexes the second item's options, so those options must match what
          // the spinner displays.
          String str2 = ((FormOption)secondField.options.get(paramInt)).value;
          String str3 = ActionView.getActionItem(view).sourceId;
          String str4 = ActionView.getActionItem(view).actionParam;
          ActionItem actionItem = ActionView.getActionItem(view);
          // ActionID, ZID and CataLogID are always sent. SourceID and CataValue are added only when
          // non-null. actionParam is appended as it is, with no separator.
          String str5 = UrlBuilder.getBaseUrl(activity, "") + "/action/Catalog." + UrlBuilder.extension + "?ActionID=" + j + "&ZID=" + i + "&CataLogID=" + str1 + UrlBuilder.getCommonParams(activity);
          if (str3 != null)
            str5 = str5 + "&SourceID=" + str3;
          if (str2 != null)
            str5 = str5 + "&CataValue=" + str2;
          if (str4 != null)
            str5 = str5 + str4;
          // A negative cacheTime turns caching off for this request.
          final ListResponse localListResponse = new ListResponse(HttpClient.request(activity, str5, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
          if (!localListResponse.status.success)
          {
            String str6 = localListResponse.status.message;
            view.handler.post(new ShowToastRunnable(SpinnerItemSelectedListener.this, str6));
            return;
          }
          view.handler.post(new Runnable()
          {
            public void run()
            {
              // A reply for an entry no longer picked (the user picked again meanwhile) is dropped.
              if ((field.view instanceof Spinner) && paramAdapterView.getSelectedItemPosition() == paramInt)
              {
                Spinner localSpinner = (Spinner)field.view;
                int k = localListResponse.items.size();
                // The field's options list is cleared and refilled in step with the adapter labels, so
                // positions keep matching.
                ArrayList localArrayList1 = field.options;
                localArrayList1.clear();
                ArrayList localArrayList2 = new ArrayList();
                for (int m = 0; m < k; m++)
                {
                  localArrayList1.add(localListResponse.items.get(m));
                  localArrayList2.add(((FormOption)localListResponse.items.get(m)).name);
                }
                ArrayAdapter localArrayAdapter = new ArrayAdapter(ActionView.getActivity(view), 2130903215, (String[])localArrayList2.toArray(new String[0]));
                localArrayAdapter.setDropDownViewResource(2130903215);
                localSpinner.setAdapter(localArrayAdapter);
                return;
              }
            }
          });
        }
        catch (Exception localException)
        {
          view.handler.post(new ErrorToastRunnable(SpinnerItemSelectedListener.this, localException));
        }
      }
    }).start();
  }

  /**
   * Clearing the selection does nothing, so the dependent options keep their last contents.
   */
  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
