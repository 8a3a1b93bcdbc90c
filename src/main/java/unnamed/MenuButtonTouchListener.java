/*
 * Lets a floating menu button be dragged vertically while a tap shows the toolbar. ACTION_DOWN
 * records the raw y and allows scrolling. ACTION_MOVE moves this button and the back button
 * together once the move passes 5 px, keeping them inside the screen height. ACTION_UP shows the
 * toolbar and hides both buttons only when no drag happened and the action's displayMode is not 1.
 * The state is shared through fields on the content view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.view.ContentShowView;

public final class MenuButtonTouchListener implements View.OnTouchListener 
{
	private ContentShowView contentView;
	private ActionItem action;
	
	public MenuButtonTouchListener(ContentShowView contentShowView, ActionItem action) 
	{
		this.contentView = contentShowView;
		this.action = action;
	}

	public final boolean onTouch(View v, MotionEvent event) 
	{
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				// 记录触摸的原始位置y
				contentView.webviewtool_y = (int) event.getRawY();
				// change is cleared on each press so that a drag from an earlier gesture does not
				// block the next tap.
				contentView.canscroll = true;
				contentView.change = false;
				break;
			case MotionEvent.ACTION_UP:
				//如果contentView.change为true,则表示此次是拖动
				if( contentView.change==false && action.displayMode!=1)
				{
					contentView.goback.setVisibility(View.GONE); //返回
					contentView.menu.setVisibility(View.GONE); //菜单
					contentView.toolbar.setVisibility(View.VISIBLE);// 工具条
				}
				contentView.canscroll = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// dy is measured from the last recorded raw y, which is updated after each move,
				// so the button follows the finger step by step.
				int dy = (int) event.getRawY() - contentView.webviewtool_y;// 获取这次离上次总共移动的距离
				int toollf = contentView.goback.getLeft();// 获取按钮的左右位置
				int lf = v.getLeft();
				int tp = v.getTop() + dy;
				int toolri = contentView.goback.getRight();
				int ri = v.getRight();
				int bm = v.getBottom() + dy; // 改变按钮的位置

				/**
				 * 通过 Math.abs(tp - v.getTop()) > 5 避免误触,
				 */
				if (contentView.canscroll && (Math.abs(tp - v.getTop()) > 5 || Math.abs(bm - v.getBottom()) > 5)) 
				{
					// Clamping keeps the height: e.g. top 100, height 50 and dy -120 give tp -20,
					// which becomes 0 with bm 50.
					if ( tp < 0) 
					{
						tp = 0;
						bm = tp + v.getHeight();
					}
					if (bm > contentView.screenHeight) 
					{
						bm = contentView.screenHeight;
						tp = bm - v.getHeight();
					}
					
					v.layout(lf, tp, ri, bm);
					// The back button keeps its own left and right but takes the same top and
					// bottom, so the two move as one.
					contentView.goback.layout(toollf, tp, toolri, bm);
					contentView.webviewtool_y = (int) event.getRawY();
					contentView.change = true;			
				}
				break;
		}
		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
