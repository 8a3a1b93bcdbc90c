/*
 * Runs on the UI thread after a load whose status reports failure. It shows the error on the list
 * view, then replaces the list's adapter with a single row that holds the message text, laid out
 * as a retry item.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务器返回错误时的实际显示逻辑
 */
final class CListFullShowResultTask implements Runnable {

    private CListFullLoadTask outer;
    private ReplyStatus result;
    private String text;


    CListFullShowResultTask(CListFullLoadTask outer, ReplyStatus result, String text) {
        this.outer = outer;
        this.result = result;
        this.text = text;
    }

    @Override
    public void run() {
        outer.view.showError(result);
        // The map's single "text" key is bound to the retry button's text view through the
        // matching from and to arrays.
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("text", text);
        list.add(map);
        TextListAdapter listAdapter = new TextListAdapter(
                CListFullView.getOwnerContext(outer.view), list,
                R.layout.list_retry_item, new String[]{"text"}, new int[]{R.id.retry_button_text});
        // A new adapter drops the rows shown before, so only this row remains.
        CListFullView.getListView(outer.view).setAdapter(listAdapter);
    }
}
