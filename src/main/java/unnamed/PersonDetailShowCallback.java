/*
 * Answers an action callback by asking the page's activity to show the person detail data the view
 * currently holds.
 */
package unnamed;

import cn.a21.client424686.view.PersonDetailPageView;

public final class PersonDetailShowCallback implements ActionCallbackInterface {
    private PersonDetailPageView view;

    public PersonDetailShowCallback(PersonDetailPageView personDetailPageView) {
        view = personDetailPageView;
    }

    @Override
    public final void onAction() {
        PersonDetailPageView.getActivity(view).showDetail(PersonDetailPageView.getDetailData(view));
    }
}
