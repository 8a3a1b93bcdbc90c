/*
 * Runs a stepped scroll: params are a total distance and a signed step, one progress update is
 * published per step, and each update scrolls the activity on the UI thread while the activity's
 * scrolling flag is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.a21.client424686.BaseActivity;

public final class BatchProgressTask extends AsyncTask {
    private BaseActivity activity;

    public BatchProgressTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        // The step count is the ceiling of total over |step|, e.g. 250 and -100 give 2, then 3
        // because of the remainder of 50; a step of 0 throws ArithmeticException.
        int myNum = ((Integer[]) objs)[0].intValue() / Math.abs(((Integer[]) objs)[1].intValue());
        if (((Integer[]) objs)[0].intValue() % Math.abs(((Integer[]) objs)[1].intValue()) != 0) {
            myNum++;
        }
        for (int num = 0; num < myNum; num++) {
            publishProgress(new Integer[]{((Integer[]) objs)[0], ((Integer[]) objs)[1], Integer.valueOf(num + 1)});
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        BaseActivity.setScrolling(activity, false);
        super.onPostExecute((Void)obj);
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        // The remainder after this step is total minus |step| times the 1-based index; while it is
        // positive the full step is used, otherwise the last move shrinks, e.g. 250, 100 and index
        // 3 give -50, so the move is 50.
        int abs = Math.abs(((Integer[])objs)[1].intValue()) * ((Integer[])objs)[2].intValue();
        int intValue = ((Integer[])objs)[0].intValue() - abs;
        BaseActivity.scrollStep(activity,
                ((Integer[])objs)[1].intValue() < 0 ?
                        intValue > 0 ? ((Integer[])objs)[1].intValue() : -(Math.abs(((Integer[])objs)[1].intValue()) - Math.abs(intValue))
                        : intValue > 0 ? ((Integer[])objs)[1].intValue() : Math.abs(((Integer[])objs)[1].intValue()) - Math.abs(intValue));
    }

    @Override
    protected final void onPreExecute() {
        BaseActivity.setScrolling(activity, true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
