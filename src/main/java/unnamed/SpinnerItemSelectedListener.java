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

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      BaseActivity activity = ActionView.getActivity(this.view);
      int i = ActionView.getActionItem(this.view).zid;
      int j = ActionView.getActionItem(this.view).actionId;
      String str1 = this.field.field.catalogId;
      // The selected position indexes the second item's options, so those options must match what
      // the spinner displays.
      String str2 = ((OptionItem2)this.secondField.options.get(paramInt)).value;
      String str3 = ActionView.getActionItem(this.view).sourceId;
      String str4 = ActionView.getActionItem(this.view).actionParam;
      ActionItem actionItem = ActionView.getActionItem(this.view);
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
      ListResponse localListResponse = new ListResponse(HttpClient.request(activity, str5, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
      if (!localListResponse.status.success)
      {
        String str6 = localListResponse.status.message;
        this.view.handler.post(new ShowToastRunnable(this, str6));
        return;
      }
      if ((this.field.view instanceof Spinner))
      {
        Spinner localSpinner = (Spinner)this.field.view;
        int k = localListResponse.items.size();
        // The field's options list is cleared and refilled in step with the adapter labels, so
        // positions keep matching.
        ArrayList localArrayList1 = this.field.options;
        localArrayList1.clear();
        ArrayList localArrayList2 = new ArrayList();
        for (int m = 0; m < k; m++)
        {
          localArrayList1.add(localListResponse.items.get(m));
          localArrayList2.add(((OptionItem2)localListResponse.items.get(m)).name);
        }
        ArrayAdapter localArrayAdapter = new ArrayAdapter(ActionView.getActivity(this.view), 2130903215, (String[])localArrayList2.toArray(new String[0]));
        localArrayAdapter.setDropDownViewResource(2130903215);
        localSpinner.setAdapter(localArrayAdapter);
        return;
      }
    }
    catch (Exception localException)
    {
      this.view.handler.post(new ErrorToastRunnable(this, localException));
    }
  }

  /**
   * Clearing the selection does nothing, so the dependent options keep their last contents.
   */
  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
