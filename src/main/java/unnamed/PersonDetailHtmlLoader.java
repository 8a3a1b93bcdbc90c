/*
 * Loads a person's detail data for a PersonDetailPageView through ApiClient.loadPersonDetail,
 * using the person's id, module id and extra parameter. A run that finds the loading flag already
 * set does nothing. On a successful status the content is rendered and the progress dialog closed,
 * and a failed status is posted to the handler as a PersonDetailLoadCallback. An exception clears
 * the flag, closes the dialog and posts a PersonDetailErrorDialog.
 */
package unnamed;

import cn.a21.client424686.view.PersonDetailPageView;

public final class PersonDetailHtmlLoader implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailHtmlLoader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(view)) {
            PersonDetailPageView.setLoading(view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                // The person record itself is passed along with its fields, and the remaining
                // arguments are fixed values given to loadPersonDetail unchanged.
                PersonDetailPageView.setDetailData(view, ApiClient.loadPersonDetail(PersonDetailPageView.getActivity(view), PersonDetailPageView.getPerson(view).personId,
                        PersonDetailPageView.getPerson(view).moduleId,
                        "",
                        PersonDetailPageView.getPerson(view).extraParam,
                        1,
                        0,
                        "",
                        "",
                        200,
                        PersonDetailPageView.getPerson(view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if (!PersonDetailPageView.getDetailData(view).status.success) {
                    final ReplyStatus result = PersonDetailPageView.getDetailData(view).status;
                    PersonDetailPageView.getHandler(view).post(new PersonDetailLoadCallback(this, result));
                } else {
                    // Rendering runs before the loading flag is cleared and the progress dialog is
                    // dismissed.
                    PersonDetailPageView.renderDetail(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetailData(view).personInfo.content);
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getProgressDialog(view).dismiss();
                PersonDetailPageView.getHandler(view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
