/*
 * AsyncTask that loads a page of nearby shops and then either opens a screen with them or embeds
 * them in an existing layout. The constructor shows a loading dialog at once. doInBackground
 * fetches the list through loadShops, and onPostExecute runs on the UI thread: on success it
 * starts an activity or adds a WeShopAroundView, on failure it shows a message, and in every case
 * it dismisses the dialog. Several casts require the context to be an Activity, and a BaseActivity
 * on the embed path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.LayoutRelative;
import cn.a21.client424686.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {
   /**
    * Passed along to the result screen or embedded view, and its params become intent extras.
    */
   private ActionItem actionItem;
   private Context context;
   /**
    * The empty list is replaced by the constructor argument; only its first entry is read when
    * loading.
    */
   private ArrayList districtList = new ArrayList();
   private LoadingDialog dialog;
   private Intent intent;
   private LayoutRelative layout;
   /**
    * Chooses the result path in onPostExecute: 0 starts an activity, 1 starts one for a result,
    * negative embeds.
    */
   private int mode;
   private int page;
   private RelativeLayout.LayoutParams params;
   /**
    * Set only by loadShops and returned from it, so it stays null if the fetch never finishes.
    */
   private ShopListResult shopListResult;

   public ShopListLoadTask(Context context, ActionItem actionItem, int mode, ArrayList districtList, int page, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params) {
      this.actionItem = actionItem;
      this.context = context;
      this.mode = mode;
      this.layout = layout;
      this.params = params;
      this.districtList = districtList;
      this.page = page;
      // The dialog is shown as soon as the task is built, before execute, and is dismissed in
      // onPostExecute.
      this.dialog = LoadingDialog.create(context);
      this.dialog.show();
   }

   /**
    * Returns null when the network is down, or when the request throws before a result is set, and
    * onPostExecute then shows a generic error (when the network is there).
    */
   private ShopListResult loadShops() {
      try {
         if(DeviceUtil.isNetworkAvailable(this.context)) {
            // With districts, the first district's id is the location; without any, 0 is used.
            // Both ask for page this.page with 10 shops per page.
            if(this.districtList.size() > 0) {
               String actionParam = this.actionItem.actionParam;
               this.shopListResult = ApiClient.fetchAroundShops(context, ((CityItem)this.districtList.get(0)).id, "", this.page, 10);
            } else {
               String actionParam = this.actionItem.actionParam;
               this.shopListResult = ApiClient.fetchAroundShops(context, 0, "", this.page, 10);
            }
         } else {
            // This runs from doInBackground, so the error is shown on the UI thread (the context
            // must be an Activity); onPostExecute then shows no second one.
            ((Activity)this.context).runOnUiThread(() -> ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.no_network), null));
         }
      } catch (Exception e) {
         e.printStackTrace();
         // A failed fetch also dismisses the dialog here, and onPostExecute then receives null.
         this.dialog.dismiss();
      }

      return this.shopListResult;
   }

   @Override
   protected final Object doInBackground(Object[] args) {
      return this.loadShops();
   }

   @Override
   protected final void onPostExecute(Object result) {
      // The raw AsyncTask passes results as Object, so the value from doInBackground is cast back.
      ShopListResult shopList = (ShopListResult)result;
      if(shopList != null) {
         if(shopList.status.success) {
            // A non-negative mode opens a new screen, a negative one embeds the view in the layout
            if(this.mode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               // The receiving screen reads the list, districts, action item and its single fields
               // under these extra keys.
               this.intent.putExtra("ShopList", shopList);
               this.intent.putExtra("DistrictList", this.districtList);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               // Mode 0 starts a plain activity and mode 1 starts one for a result; any other
               // non-negative mode builds the intent but starts nothing.
               if(this.mode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.mode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               // The embed path adds a new view with the given params to the given layout instead
               // of opening a screen.
               WeShopAroundView aroundView = new WeShopAroundView(this.context);
               aroundView.setLayoutParams(this.params);
               aroundView.setData((BaseActivity)this.context, this.districtList, this.actionItem, shopList);
               this.layout.addView(aroundView);
            }
         } else {
            // A response that arrived but reports failure shows the server's message together with
            // its status.
            ActionDispatcher.showMessage((Activity)this.context, shopList.status.message, shopList.status);
         }
      } else if(DeviceUtil.isNetworkAvailable(this.context)) {
         ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
      }

      // Reached on every path, so the dialog shown in the constructor is always dismissed once
      // results are handled.
      this.dialog.dismiss();
      super.onPostExecute(result);
   }
}
