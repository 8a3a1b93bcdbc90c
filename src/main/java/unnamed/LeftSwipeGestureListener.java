/*
 * Handles gestures for a LayoutRelative: a press marks the layout as swiping when both its swipe
 * and gesture switches are on, and a scroll reports whether the finger moved right along a nearly
 * level line.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.a21.client424686.component.LayoutRelative;

public final class LeftSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	private LayoutRelative relative;
	
	public LeftSwipeGestureListener (LayoutRelative relative)
	{
		super();
		this.relative = relative;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		if (this.relative.swipeEnabled && this.relative.gestureEnabled)
			LayoutRelative.setSwiping(this.relative, true);
		
		return (super.onDown(e));
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean flag = false;
		
		if ((e1 != null) && (e2 != null)) {
			if (this.relative.swipeEnabled && this.relative.gestureEnabled) {
				if (!LayoutRelative.isSwiping(this.relative) && LayoutRelative.getListener(this.relative) != null)
				{
					LayoutRelative.getListener(this.relative);
				}
			
				// rightward, almost horizontal movement
				if (((e1.getX() - e2.getX()) < 0) &&
					(Math.abs(e1.getY() - e2.getY()) < 6)) {
					// Example: x going from 100 to 160 while y goes from 200 to 203 gives -60 and
					// 3, so true; any leftward move or vertical drift of 6 px or more returns
					// false.
					flag = true;
				}
			}
		}
		
		return flag;
	}

}
