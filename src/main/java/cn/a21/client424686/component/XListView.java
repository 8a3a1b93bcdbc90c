package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that pages: isLastPage tells whether more can be loaded.
 */
public class XListView extends ListView
{
	public boolean isLastPage;

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
