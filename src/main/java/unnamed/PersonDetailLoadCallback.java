/*
 * Posted from PersonDetailHtmlLoader when the reply status reports failure; passes that status to
 * the page view's handleFailedResult with the page's activity.
 */
package unnamed;

import cn.a21.client424686.view.PersonDetailPageView;

final class PersonDetailLoadCallback implements Runnable {
    private PersonDetailHtmlLoader loader;
    private ReplyStatus result;

    PersonDetailLoadCallback(PersonDetailHtmlLoader loader, ReplyStatus result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.handleFailedResult(PersonDetailPageView.getActivity(loader.view), result);
    }
}
