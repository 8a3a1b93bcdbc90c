package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.a21.client424686.BaseActivity;

import java.util.List;

/**
 * Adapter of a screen's list: subclasses build each row in getItemView.
 */
public abstract class BaseShopAdapter extends BaseAdapter
{
	public BaseShopAdapter(BaseActivity activity, CommentAdapterData adapterData, List items)
	{
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}
}
