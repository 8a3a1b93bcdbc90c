/*
 * Runs on the handler after a message was sent. It decides whether the new message shows its send
 * time, appends the message to the stored messages, and then either creates the adapter on first
 * use or redraws and scrolls to the newest row. Finally it clears the input box. The view's last
 * message time is shared state: each call compares against it and then replaces it.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {
    private MessageSendTask task;
    private MessageSendResponse response;

    MessageAppendTask(MessageSendTask task, MessageSendResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // With no previous time, lastTime stays 0 and the gap is huge, so the first message keeps its
            // time.
            long lastTime = 0;
            if (WeShopMessageHistroyListView.getLastMessageTime(task.task.listView) !=
                    null && !WeShopMessageHistroyListView
                    .getLastMessageTime(task.task.listView).equals("")) {
                lastTime = WeShopMessageHistroyListView.getDateFormat(task.task.listView).parse(WeShopMessageHistroyListView
                        .getLastMessageTime(task.task.listView)).getTime
                        ();
            }
            // For example, a previous message at 10:00 and a new one at 10:15 give 15 minutes, so
            // the new time is blanked; a new one at 10:25 gives 25 and its time stays.
            long minutes = (WeShopMessageHistroyListView.getDateFormat(task.task.listView)
                                                  .parse(response.message.sendTime).getTime() - lastTime) / 1000 / 60;
            // The raw send time is stored before any blanking, so the next message is compared
            // with this message's real time.
            WeShopMessageHistroyListView.setLastMessageTime(task.task.listView, response.message.sendTime);
            // Hide the time when the previous message is less than 20 minutes older
            if (minutes < 20) {
                response.message.sendTime = "";
            }
        }
        catch (ParseException e) {
            // A parse failure leaves both the send time and the stored last time as they were, and
            // the message is still appended.
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(task.task.listView).add(response.message);
        if (task.task.listView.adapter == null) {
            task.task.listView.adapter = new MessageHistoryAdapter(task.task.listView, WeShopMessageHistroyListView
                    .getActivity(task.task.listView), WeShopMessageHistroyListView
                    .getMessages(task.task.listView));
            WeShopMessageHistroyListView.getListView(task.task.listView).setAdapter(task.task.listView.adapter);
        }
        else {
            task.task.listView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(task.task.listView)
                                        .setSelection(WeShopMessageHistroyListView.getMessages(task.task.listView).size()
                                                              - 1);
        }
        WeShopMessageHistroyListView.getMessageInput(task.task.listView).setMessage("");
    }
}
