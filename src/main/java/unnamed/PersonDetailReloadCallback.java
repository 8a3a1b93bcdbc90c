/*
 * Answers a refresh request by calling the person detail view's refreshPage with the view and its
 * activity.
 */
package unnamed;

import cn.a21.client424686.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements RefreshCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView personDetailPageView) {
        view = personDetailPageView;
    }

    @Override
    public final void onRefresh() {
        PersonDetailPageView.refreshPage(view, PersonDetailPageView.getActivity(view));
    }
}
