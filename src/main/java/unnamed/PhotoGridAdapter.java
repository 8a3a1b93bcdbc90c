/*
 * Shows a list of image URL strings as full-width photos. Each row is inflated once, with its
 * ImageView sized and kept as the tag. Every call loads the URL for the current position at the
 * same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopDetailPageView;

import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter
{
	private WeShopDetailPageView view;
	private LayoutInflater inflater;
	private List urls;
	
	public PhotoGridAdapter(WeShopDetailPageView view, List urls)
	{
		this.view = view;
		this.urls = urls;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
	}
	
	public final int getCount()
	{
		return this.urls.size();
	}

	public final Object getItem(int position)
	{
		return this.urls.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView;
		
		if(convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.weshop_detail_photo_item, null);
			
			// Full screen width, height at 73.9% of the width
			imageView = (ImageView)convertView.findViewById(R.id.img_photo);
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
			// Integer math truncates, so a 1080-pixel screen gives 1080 * 739 / 1000 = 798 pixels.
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(imageView);
		}
		else
		{
			imageView = (ImageView)convertView.getTag();
		}
		
		// The load runs on every call, reused views included, so the image is replaced for the new
		// position. The URL and the load both use the width and height set on the view.
		WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.view), (String)this.urls.get(position), WeShopDetailPageView.getActivity(this.view).screenWidth, WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000), imageView, WeShopDetailPageView.getActivity(this.view).defaultImage, WeShopDetailPageView.getActivity(this.view).screenWidth, WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000, null, 0);
		
		return convertView;
	}
}
