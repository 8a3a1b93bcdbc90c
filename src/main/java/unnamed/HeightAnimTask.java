/*
 * Animates the height of the detail panel in fixed pixel steps from a background thread, passing
 * each step to the UI thread through publishProgress. execute takes the total height and a signed
 * step. onPreExecute marks the page as animating, and onProgressUpdate applies one step through
 * changePanelHeight. onPostExecute hides the panel after a collapse, flips the collapsed flag and
 * clears the animating flag. A positive step adds a bounce of a tenth of the height after the main
 * run.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class HeightAnimTask extends AsyncTask {

	private WeShopDetailPageView pageView;
	
    HeightAnimTask(WeShopDetailPageView pageView) {
    	this.pageView = pageView;
	}
    @Override
    protected final Object doInBackground(Object[] params)
    {
        // params must be an Integer[] of total height then signed step; any other length does
        // nothing, though onPostExecute still flips the flags.
        return animate((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
    	Void result = (Void)obj;
        // The collapsed flag still holds the state from before the animation, so false here means
        // the panel has just collapsed and can be hidden.
        if(!WeShopDetailPageView.isCollapsed(pageView).booleanValue())
        	WeShopDetailPageView.getDetailPanel(pageView).setVisibility(View.INVISIBLE);
        WeShopDetailPageView.setCollapsed(pageView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(pageView).booleanValue()));
        WeShopDetailPageView.setAnimating(pageView, false);
       super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object params[])
    {
        Integer values[] = (Integer[])params;
        // values are total, signed step and 1-based step index, and i is what is left after this
        // step. With total 100 and step 15, index 7 gives end 105 and i -5, so the step is 15 - 5
        // = 10 and the steps add up to exactly 100. With step -22 the fifth step of 100 is -12.
        int end = (Math.abs(values[1].intValue()) * values[2].intValue());
        int i = values[0].intValue() - end;
        int step = 0;
        // the last step only covers what is left of the total height
        if(values[1].intValue() < 0)
            if(i > 0)
                step = values[1].intValue();
            else
                step = -(Math.abs(values[1].intValue()) - Math.abs(i));
        else
            if(i > 0)
                step = values[1].intValue();
            else
                step = Math.abs(values[1].intValue()) - Math.abs(i);
        WeShopDetailPageView.changePanelHeight(pageView, step);
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopDetailPageView.setAnimating(pageView, true);
        // Process.setThreadPriority changes the calling thread, which for onPreExecute is the UI
        // thread.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void animate(Integer values[])
    {
        if(values.length == 2)
        {
            // The step count is rounded up: 100 with step 15 gives 6 full steps plus one for the
            // remainder, 7 in all.
            int steps = values[0].intValue() / Math.abs(values[1].intValue());
            if(values[0].intValue() % Math.abs(values[1].intValue()) != 0)
                steps++;
            for(int k = 0; k < steps; k++)
            {
                publishProgress(new Integer[] {
                    values[0], values[1], Integer.valueOf(k + 1)
                });
                try
                {
                    // The 2 ms pause spaces out the updates posted to the UI thread.
                    Thread.sleep(2L);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            // when expanding, bounce back and forth by a tenth of the height
            if(values[1].intValue() > 0)
            {
                // The bounce covers 10% of the total, a quarter step at a time. Total 100 and step
                // 15 give backHeight 10, a quarter step of 3 and 4 steps, the last of size 1. The
                // first loop shrinks by that amount and the second restores it, so the net change
                // is zero.
                int backHeight = (values[0].intValue() * 10) / 100;
                int j = backHeight / Math.abs(values[1].intValue() / 4);
                if(backHeight % Math.abs(values[1].intValue() / 4) != 0)
                    j++;

                for(int k = 0; k < j; k++)
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(backHeight), Integer.valueOf(-values[1].intValue() / 4), Integer.valueOf(k + 1)
                    });
                    try
                    {
                        // The shrink pauses 20 ms per step and the return only 10 ms.
                        Thread.sleep(20L);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

                for(int k = 0; k < j; k++)
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(backHeight), Integer.valueOf(values[1].intValue() / 4), Integer.valueOf(k + 1)
                    });
                    try
                    {
                        Thread.sleep(10L);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }
        return null;
    }
}
