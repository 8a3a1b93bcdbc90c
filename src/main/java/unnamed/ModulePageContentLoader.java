/*
 * Shows a module page's loaded data in one of two ways. When the data carries HTML, the native
 * layout is hidden and the HTML is loaded into the web view against the app base URL. Otherwise
 * the web view is hidden, and the native layout gets the data's background colour and image before
 * the content renderer draws the data. The action bar is refreshed in both cases.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageContentLoader implements Runnable {
    private ModulePageView view;

    public ModulePageContentLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!ModulePageView.getModuleData(view).html.equals("")) {
            ModulePageView.getContentLayout(view).setVisibility(View.GONE);
            ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
            ModulePageView.getWebView(view).loadDataWithBaseURL(UrlBuilder.getBaseUrl(ModulePageView.getActivity(view), ""), ModulePageView.getModuleData(view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(view).setVisibility(View.GONE);
            ModulePageView.getContentLayout(view).setVisibility(View.VISIBLE);
            // A colour of 0 means none, and the layout keeps its current background.
            if (ModulePageView.getModuleData(view).backgroundColor != 0)
                ModulePageView.getContentLayout(view).setBackgroundColor(ModulePageView.getModuleData(view).backgroundColor);

            if (ModulePageView.getModuleData(view).backgroundImageUrl != null && !ModulePageView.getModuleData(view).backgroundImageUrl.equals(""))
                (new AsyncLoadTask(ModulePageView.getActivity(view), ModulePageView.getContentLayout(view), ModulePageView.getModuleData(view).backgroundImageUrl)).execute();

            ModulePageView.getContentRenderer(view).render(ModulePageView.getModuleData(view), ModulePageView.getActivity(view));
            // Only the native path clears the loading flag here. On the HTML path the flag stays
            // set, and ModulePageWebViewClient clears it in onPageFinished.
            ModulePageView.setLoading(view, false);
        }
        ModulePageView.refreshActionBar(view);
    }
}
