/*
 * Shows a rich media creative through a RichMediaLoader and turns its callbacks into the base
 * view's events: onFinish becomes notifyShown, errors become reportError or error reports, onShown
 * becomes tracking reports and exposure, and onUrl becomes click reports. When
 * target.waitAfterShow is positive, the loader is created as soon as data is set, exposure waits
 * until the window is visible, and clicks are dropped while that exposure is pending. Teardown is
 * delayed by the configured timeout.
 */
package com.android.cms.ads.view.ad;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.das.core.web.RichWebContainer;

import app.core.AdEvents;
import app.core.ConfigData;
import app.core.DisplayUtils;
import app.core.ActionTarget;
import app.core.Logger5;
import app.core.PlaceType;
import app.core.RichMediaLoader;
import app.core.AdReporter;
import app.core.StringDecoder;
import app.core.TagLogger;

import java.util.List;

/**
 * 展示全媒体广告广告
 *
 */
public class RichMediaAdView extends AdView<ConfigData> {
    static TagLogger logger = new TagLogger(StringDecoder.decode(""));

    RichMediaLoader richMediaView;

    /**
     * Exposure deferred by onShown until the window becomes visible; it runs once and is then
     * cleared.
     */
    private Runnable pendingShow;
    /**
     * Passed to the loader when it is created, so it must be set before setData when waitAfterShow
     * is positive.
     */
    private PlaceType placeType;

    public RichMediaAdView(Context context) {
        super(context);
    }

    @Override
    public void setData(ConfigData data) {
        adData = data;
        // Creates the loader early; renderContent on attach then skips creation because
        // richMediaView is already set.
        if (adData != null && adData.target.waitAfterShow > 0) {
            createRichMediaView();
        }
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Runs a deferred exposure the first time the window becomes visible after onShown.
        if (visibility == View.VISIBLE && pendingShow != null) {
            pendingShow.run();
            pendingShow = null;
        }
    }

    @Override
    public void destroy() {
        // Example: timeoutMillis 500 tears down after half a second; with no data or no target the
        // wait is 3000 ms.
        int timeoutMs = adData != null && adData.target != null ? adData.target.timeoutMillis : 3000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroyRichMediaView();
            }
        }, timeoutMs);
    }

    private void destroyRichMediaView() {
        // The base destroy removes this class's pre-draw listener and blocks later renders.
        super.destroy();

        if (richMediaView != null) {
            try {
                richMediaView.destroy();
            } catch (Throwable ex) {
                Logger5.logException(ex);
            }
            richMediaView = null;
        }
    }

    @Override
    protected void renderContent() {
        if (richMediaView == null) {
            createRichMediaView();
        }
    }

    private void createRichMediaView() {
        richMediaView = new RichMediaLoader(getContext(), placeType);
        richMediaView.setCallback(new RichMediaLoader.Callback() {
            @Override
            public void onStart() {
                logger.log(StringDecoder.decode(""));
            }

            @Override
            public void onFinish() {
                logger.log(StringDecoder.decode(""));
                notifyShown();
            }

            @Override
            public void onError() {
                logger.log(StringDecoder.decode(""));
                reportError(ActionTarget.ERROR_RENDER_RICHMEDIA_ERROR);
            }

            @Override
            public void onLoadError(int errorType, int errorCode) {
                logger.log(StringDecoder.decode(""));
                // errorType 1 selects the load error code; any other value selects the SSL one.
                reportRichMediaError(errorCode, errorType == 1 ?
                        ActionTarget.ERROR_LOAD_RICHMEDIA_ERROR : ActionTarget.ERROR_SSL_RICHMEDIA_ERROR);
            }

            // Called when the rich media ad is shown; urls are the tracking urls to report.
            // The exposure is delayed until the window is visible when waitAfterShow is set.
            @Override
            public void onShown(View view, List<String> urls) {
                logger.log(StringDecoder.decode(""));
                // report the tracking urls
                AdReporter.getInstance().reportUrls(adData, urls);

                // Exposure is immediate unless waiting is configured and the window is hidden; a
                // second onShown while hidden replaces the pending runnable.
                if (adData == null || adData.target.waitAfterShow <= 0 || getWindowVisibility() == View.VISIBLE) {
                    markExposed();
                } else {
                    pendingShow = new Runnable() {
                        @Override
                        public void run() {
                            markExposed();
                        }
                    };
                }
            }

            // The user has clicked on an ad
            // 用户点击了广告的某个区域
            @Override
            public void onUrl(String url) {
                logger.log(StringDecoder.decode(""));

                // Clicks that arrive before the deferred exposure has run are ignored.
                if (pendingShow != null && adData != null && adData.target.waitAfterShow > 0) {
                    return;
                }

                reportClick(url);
            }

            @Override
            public void onVisibility(boolean visible) {
                logger.log(StringDecoder.decode(""));
            }
        });

        try {
            richMediaView.load(adData.owner.creative, new RichMediaLoader.LoadListener() {
                @Override
                public void onWebViewReady(RichWebContainer.ContentWebView webView) {
                    // Autoplay lifts the user-gesture requirement only on API 17 and above, where
                    // the setting exists.
                    if (adData.target.mediaAutoPlay == 1 && webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    }
                }
            });

            final FrameLayout viewContainer = richMediaView.getView();

            Point size;

            if (adData.target.fullScreen && adData.source == AdEvents.FULL_SCREEN) {
                setBackgroundColor(0xFF000000);
                size = DisplayUtils.getScreenSize(context);
            } else if (adData.source == AdEvents.MATCH_PARENT) {
                size = new Point(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                size = DisplayUtils.fitSize(context, adData.target.width, adData.target.height);
            }

            LayoutParams params = new LayoutParams(size.x, size.y);
            params.gravity = Gravity.CENTER;

            addView(viewContainer, params);
        } catch (Exception ex) {
            // A failure in loading or layout is reported, but the label and click binding below
            // still run.
            reportError(ActionTarget.ERROR_RENDER_RICHMEDIA_ERROR);
        }

        if (adData.source != AdEvents.MATCH_PARENT) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    addAdLabel();
                }
            }, 1000L);
        }

        // Binds the tap-through only when the action's package is installed, as isActionValid
        // requires.
        bindClickAction(adData.owner.adInfo);
    }

    private void reportRichMediaError(int errorCode, ActionTarget em) {
        AdReporter.getInstance().reportError(adData, errorCode, em.getErrorCode());
    }
}
