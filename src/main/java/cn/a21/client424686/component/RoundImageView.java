/*
 * Adds nothing to ImageView; only the constructor used when inflating from XML is defined.
 */
package cn.a21.client424686.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for avatars.
 */
public class RoundImageView extends ImageView
{
	public RoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
