package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.a21.client424686.BaseActivity;

import java.util.List;

/**
 * A list adapter whose rows the subclass builds in getItemView.
 */
public abstract class BaseShopAdapter extends BaseAdapter
{
	protected BaseActivity baseActivity;
	protected CommentAdapterData adapterData;
	protected List list;

	public BaseShopAdapter(BaseActivity activity, CommentAdapterData adapterData, List list)
	{
		this.baseActivity = activity;
		this.adapterData = adapterData;
		this.list = list;
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}
}
