/*
 * Animates a MyScrollViewTo through repeated messages: each one moves its position by the step,
 * scrolls the inner view there and schedules the next message 5 ms later. The loop stops once the
 * position is 0 or auto-scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.a21.client424686.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{

	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView)
	{
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if ((MyScrollViewTo.getPosition(this.scrollView) != 0) && (MyScrollViewTo.isAutoScrolling(this.scrollView)))
		{
			// For example, position -30 with step 10 goes to -20, then -10, then 0, and the
			// message after that does nothing.
			MyScrollViewTo.addPosition(this.scrollView, MyScrollViewTo.getStep(this.scrollView));
			if (((MyScrollViewTo.getStep(this.scrollView) < 0) && (MyScrollViewTo.getPosition(this.scrollView) > 0)) || ((MyScrollViewTo.getStep(this.scrollView) > 0) && (MyScrollViewTo.getPosition(this.scrollView) < 0)))
				MyScrollViewTo.setTarget(this.scrollView, 0);
			MyScrollViewTo.getInnerView(this.scrollView).scrollTo(0, MyScrollViewTo.getPosition(this.scrollView));
			sendEmptyMessageDelayed(0, 5L);
		}
	}
}
