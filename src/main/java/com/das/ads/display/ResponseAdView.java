/*
 * Shows one ad server response an item at a time, each as a single full-size child view built by
 * app.core.AdViewFactory. setData starts at item 0, and each child's load callback relays its
 * events to the state listener. When a child reports onResult, the item is logged to AdReporter
 * and the next item replaces it. Set the state listener before setData, because the first item's
 * change and ready events fire inside that call.
 */
package com.das.ads.display;

import android.content.Context;
import android.view.ViewGroup;

import com.android.cms.ads.view.ad.AdView;

import app.core.ActionTarget;
import app.core.AdReporter;
import app.core.AdViewFactory;
import app.core.AdViewListener;
import app.core.ConfigData;
import app.core.LaunchCallback;
import app.core.AdApiResponse;

/**
 * Shows the items of one ad server response in turn: the first item's view, and when an item
 * fails to render, the next one; its events go to the state listener.
 */
public class ResponseAdView extends AdView<AdApiResponse> {
    private AdApiResponse response;
    /**
     * Stays -1 until an item is shown, then holds that item's position in response.items.
     */
    private int index = -1;
    private AdView current;
    private AdViewListener stateListener;

    public ResponseAdView(Context context) {
        super(context);
    }

    public void setViewStateListener(AdViewListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setData(AdApiResponse data) {
        this.response = data;
        // A null response, or a null or empty item list, is stored but shows nothing and tells the
        // listener nothing.
        if (data != null && data.items != null && !data.items.isEmpty()) {
            showItem(0);
            if (stateListener != null) {
                // showItem(0) has just set adData, so onReady carries the first item.
                stateListener.onReady(this, adData);
            }
        }
    }

    private void showItem(int position) {
        // The previous child is detached and destroyed first, so only one item's view is live at a
        // time.
        if (current != null) {
            removeView(current);
            current.destroy();
        }
        // index is set before the child is built, so the child's callbacks read this item's
        // position.
        index = position;
        final ConfigData item = response.items.get(position);
        adData = item;
        if (stateListener != null) {
            stateListener.onAdItemChanged(item);
        }
        current = AdViewFactory.createView(context, item);
        current.setViewLoadListener(new LaunchCallback() {
            @Override
            public void onStart() {
                if (stateListener != null) {
                    stateListener.onLoaded();
                }
            }

            @Override
            public void onFinish() {
                if (stateListener != null) {
                    stateListener.onClosed();
                }
            }

            @Override
            public void onError() {
                if (stateListener != null) {
                    stateListener.onShown();
                }
            }

            @Override
            public void onResult(ActionTarget target, String url) {
                // Logs the item with the target's error code, or 0 when there is no target, then
                // moves on. With three items, a result at index 2 gives 3 < 3, which is false, so
                // onClosed ends the run.
                AdReporter.getInstance().reportError(item, 0, target != null ? target.getErrorCode() : 0);
                if (!destroyed && index + 1 < response.items.size()) {
                    showItem(index + 1);
                } else if (stateListener != null) {
                    stateListener.onClosed();
                }
            }

            @Override
            public void onUrl(String url) {
                if (stateListener != null) {
                    stateListener.onError(url);
                }
            }
        });
        addView(current, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void renderContent() {
        addAdLabel();
    }

    @Override
    public void destroy() {
        // The current child is destroyed too, but it stays attached and referenced.
        super.destroy();
        if (current != null) {
            current.destroy();
        }
    }
}
