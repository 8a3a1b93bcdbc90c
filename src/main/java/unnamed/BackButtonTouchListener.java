package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.view.ContentShowView;

/**
 * Lets the back button be dragged vertically together with the menu; a tap without dragging acts as
 * back.
 */
public final class BackButtonTouchListener implements View.OnTouchListener {
	
	private ContentShowView contentView;
	
	public BackButtonTouchListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Records the raw screen Y so each move is measured from the last position that was
			// applied.
			contentView.webviewtool_y=(int)event.getRawY();
			// canscroll limits moves to this touch; change records whether a drag was applied.
			contentView.canscroll=true;
			contentView.change=false;
			break;
		case MotionEvent.ACTION_UP:
			// a tap without dragging acts as the back button
			if(!contentView.change) {
			  	// More than one history entry means there is a page to return to; otherwise the
			  	// activity closes.
			  	if(contentView.historyback.size()>1) contentView.back();
			  	else contentView.context.finish();
			}
			contentView.canscroll=false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The view and menu both shift by this delta; the horizontal edges stay fixed.
			int y=(int)event.getRawY()-contentView.webviewtool_y;
			int l=view.getLeft();
			int l2=contentView.menu.getLeft();
			int t=view.getTop()+y;
			int r=view.getRight();
			int r2=contentView.menu.getRight(); 
			int b=view.getBottom()+y;
			// Moves of 5 px or less are ignored, so small jitter is not counted as a drag.
			if(contentView.canscroll)
			if((Math.abs(t-view.getTop())>5)||(Math.abs(b-view.getBottom())>5))
			{
				// The button is clamped to stay within the top edge and screenHeight, keeping its
				// height.
				if(t<0)
				{
					t=0;
					b=t+view.getHeight();
				}
				
				// For example, screenHeight 800, height 60 and b 830 become b 800 and t 740.
				if(b>contentView.screenHeight)
				{
					b=contentView.screenHeight;
					t=b-view.getHeight();
				}
				view.layout(l, t, r, b);
				// The menu takes the same top and bottom, so it stays level with the button.
				contentView.menu.layout(l2, t, r2, b);
				// The reference point resets after each applied move, so motion is incremental.
				contentView.webviewtool_y=(int)event.getRawY();
			    contentView.change=true;
			}
			break;
		}
		// False lets the view's other touch handling still run.
		return false;
	}
	
}
