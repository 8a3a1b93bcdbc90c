/*
 * On a successful logistics response, labels each entry's day, hands the list to the adapter, and
 * shows the time passed since the last entry. On failure it posts LogisticViewUpdater, which shows
 * the server's message. While labelling, the view's stored year, month and day hold the date of
 * the previous labelled entry; afterwards they are reset to today. Entries are parsed with the
 * view's date format, and an entry that fails to parse is skipped but stays in the list.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

public final class LogisticRefreshTask implements Runnable {
    final LogisticLoader owner;
    final LogisticResult response;

    public LogisticRefreshTask(LogisticLoader owner, LogisticResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        if (response.status.success) {
            for (int i = 0; i < response.data.items.size(); i++) {
                LogisticItem item;
                try {
                    item = (LogisticItem) response.data.items.get(i);
                    Date date = WeShopLogisticView.getDateFormat(owner.parent.view).parse(item.dateTime);
                    // The first entry is labelled with the text between its first hyphen and first
                    // space, such as month and day for a year-month-day timestamp, and its date
                    // seeds the stored date.
                    if (i == 0) {
                        WeShopLogisticView.setYear(owner.parent.view, date.getYear());
                        WeShopLogisticView.setMonth(owner.parent.view, date.getMonth());
                        WeShopLogisticView.setDay(owner.parent.view, date.getDate());
                        // The today and transit-day substitutions sit in the else branch only, so
                        // the first entry keeps this raw label.
                        item.dayLabel = item.dateTime.substring(item.dateTime.indexOf("-") + 1, item
                                .dateTime.indexOf(" "));
                    }
                    else {
                        // Only the first entry of each day gets a date label
                        if (WeShopLogisticView.getYear(owner.parent.view) == date.getYear() && WeShopLogisticView
                                .getMonth(owner.parent.view) == date.getMonth() && WeShopLogisticView
                                .getDay(owner.parent.view) == date.getDate()) {
                            item.dayLabel = "";
                        }
                        else {
                            WeShopLogisticView.setYear(owner.parent.view, date.getYear());
                            WeShopLogisticView.setMonth(owner.parent.view, date.getMonth());
                            WeShopLogisticView.setDay(owner.parent.view, date.getDate());
                            item.dayLabel = item.dateTime.substring(item.dateTime.indexOf("-") + 1, item
                                    .dateTime.indexOf(" "));
                        }
                        // A label exists here only when this entry starts a new day; the two
                        // checks below can't both match, because an entry dated today is not one
                        // day before today.
                        if (!item.dayLabel.equals("")) {
                            Date today = new Date();
                            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate
                                    () == today.getDate()) {
                                item.dayLabel = WeShopLogisticView.getResources(owner.parent.view).getString(R.string
                                        .ws_logistic_today);
                            }
                            // One day after the entry's date is today
                            DateOffset dateOffset = new DateOffset(date);
                            dateOffset.addDays(1);
                            if (dateOffset.getYear() == today.getYear() && dateOffset.getMonth() == today.getMonth() &&
                                    dateOffset.getDay() == today.getDate()) {
                                item.dayLabel = WeShopLogisticView.getResources(owner.parent.view).getString(R.string
                                        .ws_logistic_trans_day);
                            }

                        }
                    }
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The adapter receives the same list the labels were written into, so the labels reach
            // the rows.
            WeShopLogisticView.getAdapter(owner.parent.view).setItems(response.data.items);
            WeShopLogisticView.getAdapter(owner.parent.view).notifyDataSetChanged();
            try {
                if (response.data.items.size() > 0) {
                    Date date = new Date();
                    // The labelling loop has finished with the stored date, so it is reset to
                    // today here.
                    WeShopLogisticView.setYear(owner.parent.view, date.getYear());
                    WeShopLogisticView.setMonth(owner.parent.view, date.getMonth());
                    WeShopLogisticView.setDay(owner.parent.view, date.getDate());
                    // Elapsed time is measured from whichever entry is in the last position of the
                    // list.
                    Date lastEntryDate = WeShopLogisticView.getDateFormat(owner.parent.view).parse(((LogisticItem) response.data.items.get
                            (response.data.items.size() - 1)).dateTime);
                    // Elapsed time since the last entry, split into days and remaining hours
                    long dd = (date.getTime() - lastEntryDate.getTime()) / 1000 / 24 / 60 / 60;
                    // For example, 50 hours since the last entry gives dd 2 and hh 50 - 48 = 2;
                    // integer division drops partial hours.
                    long hh = (date.getTime() - lastEntryDate.getTime()) / 1000 / 60 / 60 - dd * 24;
                    // The countdown text is the resource string with # replaced by the days and *
                    // by the hours.
                    WeShopLogisticView.getCountdownView(owner.parent.view).setText(WeShopLogisticView.getResources(owner.parent.view)
                                                                                           .getString(R.string
                                                                                                   .ws_logistic_countdown)
                                                                                           .replace("#", String
                                                                                                   .valueOf(dd))
                                                                                           .replace("*", String
                                                                                                   .valueOf(hh)));
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            WeShopLogisticView.getRootView(owner.parent.view).post(new LogisticViewUpdater(this));
        }
    }
}
