package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Base of the in-house (CMS) ad requests: fetches the ad items of a placement from the ad server,
 * keeps the response and the current item, and sends the item's render, impression, click and
 * error reports.
 */
public abstract class CmsAdRequest {
    private static final String TAG = "AdLoader5";
    public static final String KEY_PRICE = "price";
    public static final String KEY_DURATION = "duration";

    protected Context context;
    protected AdApiResponse response;
    protected ConfigData adItem;
    private String placement;
    private String params;
    private AdResponseLoader loader;

    public CmsAdRequest(Context context) {
        this.context = context;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public abstract void createFetcher();

    protected void load(AdEvents source) {
        loader = new HttpAdLoader(context);
        loader.setPlatform(source);
        loader.setListener(new AdResponseLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(AdApiResponse data) {
                if (data == null || data.items == null || data.items.isEmpty()) {
                    reportError(ActionTarget.ERROR_NO_USABLE_AD);
                    return;
                }
                applyResponse(data);
            }

            @Override
            public void onAdFailed(AdException error) {
                reportError(error.getTarget());
            }
        });
        loader.load(placement, String.valueOf(source.getCode()), UUID.randomUUID().toString(), params);
    }

    protected void applyResponse(AdApiResponse data) {
        this.response = data;
    }

    protected void reportError(ActionTarget target) {
        Logger5.debug(TAG, "load failed placement=" + placement + " error=" + (target != null ? target.getErrorMessage() : null));
    }

    // Several items in one response are shown by one view that moves on to the next item when one fails.
    protected boolean hasSeveralItems(AdApiResponse data) {
        return data != null && data.items != null && data.items.size() > 1;
    }

    // The item's render started.
    protected void sendShowTracking() {
        if (adItem != null && adItem.owner != null) {
            AdReporter.getInstance().reportUrls(adItem, adItem.owner.errorUrls);
        }
    }

    // The item was seen on screen: its impression trackers.
    protected void sendLoadTracking() {
        if (adItem != null && adItem.owner != null) {
            AdReporter.getInstance().reportUrls(adItem, adItem.owner.trackers);
        }
    }

    // The item was clicked: its click trackers, then the landing page.
    protected void completeLoad(String url) {
        if (adItem == null || adItem.owner == null) {
            return;
        }
        AdReporter.getInstance().reportUrls(adItem, adItem.owner.clickUrls);
        String target = TextUtils.isEmpty(url) ? adItem.owner.clickThroughUrl : url;
        if (!TextUtils.isEmpty(target)) {
            LinkOpener.openUrl(target, adItem);
        }
    }

    protected void reportErrorDetail(ActionTarget target, int stage, String url) {
        AdReporter.getInstance().reportError(adItem, stage, target != null ? target.getErrorCode() : 0);
        if (!TextUtils.isEmpty(url)) {
            AdReporter.getInstance().report(adItem, url);
        }
    }

    protected Map<String, String> buildParams(ConfigData item) {
        Map<String, String> result = new HashMap<>();
        if (item != null) {
            result.put(KEY_PRICE, String.valueOf(item.ratio));
            if (item.target != null) {
                result.put(KEY_DURATION, String.valueOf(item.target.duration));
            }
        }
        return result;
    }

    public void reportRequest() {
        if (loader != null) {
            loader.setListener(null);
            loader = null;
        }
    }
}
