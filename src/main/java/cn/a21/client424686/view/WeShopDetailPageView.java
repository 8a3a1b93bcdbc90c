package cn.a21.client424686.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.ApiClient;
import unnamed.DeviceUtil;
import unnamed.ExpandClickListener;
import unnamed.GoodsDetail;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.TaskCancelListener;
import unnamed.UrlBuilder;

/**
 * A goods item's page: its title, price and a description that opens and shuts with an animation.
 */
public class WeShopDetailPageView extends LinearLayout
{
	/** Loads the item the action's Param names ("&itemId=N") and shows it. */
	final class DetailTask extends AsyncTask<Void, Void, GoodsDetail>
	{
		@Override
		protected GoodsDetail doInBackground(Void... params)
		{
			try
			{
				String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/item/WsItemDetail." + UrlBuilder.extension + "?" + actionItem.actionParam + UrlBuilder.getCommonParams(activity);
				return new GoodsDetail(HttpClient.request(activity, url, 0, false, false));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(GoodsDetail result)
		{
			progressDialog.dismiss();
			if (result == null)
				ActionDispatcher.showMessage(activity, activity.getString(R.string.toast_nodata), null);
			else if (!result.status.success)
				ActionDispatcher.showMessage(activity, result.status.message, result.status);
			else
				show(result);
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private GoodsDetail detail;
	private LoadingDialog progressDialog;
	private AsyncTask detailTask, commentTask;
	private AdapterViewFlipper gallery;
	private View detailPanel, arrowView, panelClip;
	private int panelHeight;
	private boolean animating;
	private Boolean collapsed = Boolean.TRUE;

	public WeShopDetailPageView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem actionItem)
	{
		this.activity = activity;
		this.actionItem = actionItem;
		View.inflate(activity, R.layout.goods_detail, this);
		detailPanel = findViewById(R.id.goods_detail_panel);
		arrowView = findViewById(R.id.goods_detail_arrow);
		panelClip = findViewById(R.id.goods_detail_clip);
		findViewById(R.id.goods_detail_expand).setOnClickListener(new ExpandClickListener(this));
		gallery = (AdapterViewFlipper) findViewById(R.id.goods_detail_gallery);
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		progressDialog = LoadingDialog.create(activity);
		progressDialog.setCancelable(true);
		final TaskCancelListener cancel = new TaskCancelListener(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				cancel.onCancel();
			}
		});
		progressDialog.show();
		detailTask = new DetailTask().execute();
	}

	void show(GoodsDetail detail)
	{
		this.detail = detail;
		activity.setHeaderTitle(detail.item.title, null);
		((TextView) findViewById(R.id.goods_detail_title)).setText(detail.item.title);
		((TextView) findViewById(R.id.goods_detail_price)).setText(detail.item.price);
		((TextView) findViewById(R.id.goods_detail_text)).setText(detail.item.description);
		gallery.setAdapter(new GalleryAdapter(detail.item.images));
	}

	/** The item's pictures, one to a page of the gallery. */
	final class GalleryAdapter extends BaseAdapter
	{
		private final java.util.List<String> urls;

		GalleryAdapter(java.util.List<String> urls)
		{
			this.urls = urls;
		}

		public int getCount()
		{
			return urls.size();
		}

		public Object getItem(int position)
		{
			return urls.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ImageView image = convertView == null ? new ImageView(activity) : (ImageView) convertView;
			int height = DeviceUtil.dpToPx(activity, 200);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, urls.get(position), activity.screenWidth, height), image, activity.defaultImage, activity.screenWidth, height, null, 0);
			return image;
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView v)
	{
		return v.activity;
	}

	public static AdapterViewFlipper getGallery(WeShopDetailPageView v)
	{
		return v.gallery;
	}

	public static GoodsDetail getDetail(WeShopDetailPageView v)
	{
		return v.detail;
	}

	public static AsyncTask getDetailTask(WeShopDetailPageView v)
	{
		return v.detailTask;
	}

	public static AsyncTask getCommentTask(WeShopDetailPageView v)
	{
		return v.commentTask;
	}

	public static View getDetailPanel(WeShopDetailPageView v)
	{
		return v.detailPanel;
	}

	public static View getArrowView(WeShopDetailPageView v)
	{
		return v.arrowView;
	}

	public static boolean isAnimating(WeShopDetailPageView v)
	{
		return v.animating;
	}

	public static void setAnimating(WeShopDetailPageView v, boolean animating)
	{
		v.animating = animating;
	}

	public static Boolean isCollapsed(WeShopDetailPageView v)
	{
		return v.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed)
	{
		v.collapsed = collapsed;
	}

	/** Grows (or, with a negative step, shrinks) the window the description shows through. */
	public static void changePanelHeight(WeShopDetailPageView v, int step)
	{
		v.panelHeight = Math.max(0, v.panelHeight + step);
		ViewGroup.LayoutParams params = v.panelClip.getLayoutParams();
		params.height = v.panelHeight;
		v.panelClip.setLayoutParams(params);
	}
}
