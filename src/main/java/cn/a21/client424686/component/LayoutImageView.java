package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A strip of pictures.
 */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
