/*
 * Drives an ad view's reporting and click handling. When the view attaches to a window,
 * sendAllTrackers posts every start, tracker and impression URL. A click routed through
 * ClickHandler ends in handleClick. All state comes from the ConfigData passed in: its owner
 * AdContent supplies the URL lists and asset info, and CmsAdContext supplies the context. Every
 * URL is sent with RequestScheduler.postForm and a null form map.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdPresenter {
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Only a view that has a window token triggers reporting. Detaching does nothing, so
            // each later reattach posts all trackers again.
            if (v != null && v.getWindowToken() != null) {
                AdPresenter.this.sendAllTrackers();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    private ConfigData ad;
    private AdAssetInfo adMarkup;
    private Context context;
    private View.OnClickListener clickListener = new ClickHandler(this);
    private AdContent presenter;

    /**
     * Reads ad2.owner and its adInfo once, so later changes to ad2.owner are not seen. A null ad2
     * or a null owner throws here.
     */
    public AdPresenter(ConfigData ad2) {
        this.ad = ad2;
        this.presenter = ad2.owner;
        this.adMarkup = this.presenter.adInfo;
        this.context = CmsAdContext.getContext();
    }

    private void sendStartTrackers() {
        List<String> trackers = this.presenter.trackers;
        if (trackers != null) {
            Iterator<String> it = trackers.iterator();
            while (it.hasNext()) {
                RequestScheduler.postForm(it.next(), (Map<String, String>) null);
            }
        }
    }

    public void handleClick() {
        AdAssetInfo adAssetInfo = this.adMarkup;
        // The direct path needs asset info with a backup list, isComplete() true, and the package
        // named by secondaryUrl installed. If any check fails, the error URLs are posted and the
        // content URL is opened through LinkOpener instead.
        if (adAssetInfo == null || adAssetInfo.backupUrls == null || !this.adMarkup.isComplete() || !DeviceInfo5.isPackageInstalled(this.context, this.adMarkup.secondaryUrl)) {
            List<String> errorTrackers = this.presenter.errorUrls;
            if (errorTrackers != null) {
                Iterator<String> it = errorTrackers.iterator();
                while (it.hasNext()) {
                    RequestScheduler.postForm(it.next(), (Map<String, String>) null);
                }
            }
            LinkOpener.openUrl(this.presenter.url, this.ad);
            return;
        }
        // Each backup URL is posted in list order before the primary link is opened.
        for (int i = 0; i < this.adMarkup.backupUrls.size(); i++) {
            RequestScheduler.postForm(this.adMarkup.backupUrls.get(i), (Map<String, String>) null);
        }
        DeviceInfo5.openLink(this.context, this.adMarkup.primaryUrl);
    }

    public void sendAllTrackers() {
        // Start trackers go first, then trackerUrls, then the ad config's impression URLs; any
        // null list or config is skipped.
        sendStartTrackers();
        ArrayList<String> trackers = this.presenter.trackerUrls;
        if (trackers != null) {
            Iterator<String> it = trackers.iterator();
            while (it.hasNext()) {
                RequestScheduler.postForm(it.next(), (Map<String, String>) null);
            }
        }
        VastAd adConfig = this.presenter.adConfig;
        if (adConfig != null) {
            ArrayList<String> tracksList = adConfig.impressionUrls;
            if (tracksList != null) {
                Iterator<String> it2 = tracksList.iterator();
                while (it2.hasNext()) {
                    RequestScheduler.postForm(it2.next(), (Map<String, String>) null);
                }
            }
        }
    }
}
