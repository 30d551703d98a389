/*
 * Base frame layout for a single ad that renders its content once on attach, tracks exposure and
 * reports lifecycle events to a LaunchCallback. Subclasses supply setData and renderContent;
 * onAttachedToWindow calls renderAd, which guards against a second render and maps failures to
 * error codes. Exposure needs two things: markExposed records the request, and the view must be
 * visible, either at that moment or on a later pre-draw pass checked by isExposed. Clicks flow
 * from bindClickAction through AdClickListener into reportClick, and detach reports how long the
 * view stayed attached.
 */
package com.android.cms.ads.view.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.cms.ads.view.CountdownView;

import app.core.ActionTarget;
import app.core.AdAssetInfo;
import app.core.AdException;
import app.core.AdReporter;
import app.core.AdResources;
import app.core.ConfigData;
import app.core.DeviceInfo5;
import app.core.DisplayUtils;
import app.core.LaunchCallback;
import app.core.Logger5;
import app.core.StringDecoder;

/**
 * 广告视图
 *
 */

public abstract class AdView<T> extends FrameLayout {
    public static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Set after the first renderContent returns, so a re-attach does not build the content twice.
     */
    private boolean rendered = false;
    /**
     * Set only in markExposed and never reset, so onStart fires at most once per view.
     */
    private boolean exposed = false;
    protected Context context;
    public ConfigData adData;
    private long attachTime;

    protected Handler handler;
    protected LaunchCallback viewLoadListener;

    protected boolean destroyed = false;

    /**
     * Last visibility seen by the pre-draw check; starts true so a markExposed call before any
     * draw pass counts as visible.
     */
    private boolean visible = true;
    /**
     * Set by markExposed; lets the pre-draw listener finish exposure later if the view was hidden
     * when exposure was requested.
     */
    private boolean exposureRequested = false;
    private boolean interceptTouch;

    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public AdView(Context context) {
        super(context);
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void setData(T data);

    public void setInterceptTouchEvent() {
        interceptTouch = true;
    }

    public void setViewLoadListener(LaunchCallback listener) {
        this.viewLoadListener = listener;
    }

    public void addPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (exposed) {
                        removePreDrawListener();
                        return true;
                    } else {
                        // Passing 1 as minPixelArea makes the percentage unused: a single visible
                        // pixel counts as visible.
                        boolean visibility = isExposed(AdView.this, 1, 1);

                        if (visible != visibility) {
                            visible = visibility;
                        }

                        // Exposure completes here only when markExposed was called earlier while
                        // the view was hidden; the listener then removes itself so the check stops
                        // running.
                        if (exposureRequested && visible) {
                            removePreDrawListener();
                            markExposed();
                        }
                    }

                    return true;
                }
            };
        }

        // A dead observer cannot be changed, so the call is skipped rather than throwing.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public void removePreDrawListener() {
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Callable before the view is visible: the request is remembered and the pre-draw listener
     * finishes it, and onStart is invoked on the first exposure only.
     */
    public void markExposed() {
        exposureRequested = true;

        if (!exposed && visible) {
            if (viewLoadListener != null) {
                viewLoadListener.onStart();
            }
            exposed = true;
        }
    }

    public boolean isAdExposed() {
        return exposed;
    }

    private int lastTouchX = 0;
    private int lastTouchY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the release point in this view's own coordinates.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastTouchX = (int) ev.getX();
            lastTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start of the attach interval that onDetachedFromWindow reports as a duration.
        attachTime = System.currentTimeMillis();

        ActionTarget errorCode;
        try {
            // A destroyed view is not rendered again; its error code travels through AdException
            // to the shared reportError call below.
            if (destroyed) {
                throw new AdException(ActionTarget.ERROR_RENDER_UI_AFTRE_DESTROY);
            } else {
                renderAd();
            }

            // Returning here skips reportError, so the listener hears onResult from this method
            // only on failure.
            return;
        } catch (AdException adException) {
            errorCode = adException.getTarget();
        } catch (Exception ex) {
            errorCode = ActionTarget.ERROR_RENDER_UI_ERROR;
        }

        reportError(errorCode);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Duration is reported only when there is a group name and the tag checks do not exclude
        // it; two of those tag checks depend on whether exposure happened.
        if (adData != null && !TextUtils.isEmpty(adData.groupName) && !(adData.extra != null && adData.extra.tags != null && adData.extra.tags.size() > 0 &&
                (adData.extra.tags.contains(StringDecoder.decode("")) ||
                        adData.extra.tags.contains(StringDecoder.decode("")) && exposed ||
                                adData.extra.tags.contains(StringDecoder.decode("")) && !exposed))) {
            String Logger = StringDecoder.decode("");
            Logger5.debug(LOG_TAG, Logger + AdView.this);

            // Example: attached at 10000 ms and detached at 13500 ms gives 3500; type is 1 for an
            // exposed view and 2 otherwise.
            long visibleTime = System.currentTimeMillis() - attachTime;
            int type = exposed ? 1 : 2;
            AdReporter.getInstance().reportDuration(adData, type, visibleTime);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once setInterceptTouchEvent has been called, every gesture is taken from the children,
        // so the click listener on this view receives it instead of a child such as a web view.
        return super.onInterceptTouchEvent(ev) || interceptTouch;
    }

    protected void notifyShown() {
        if (viewLoadListener != null) {
            viewLoadListener.onFinish();
        }
    }

    /**
     * Only RichMediaAdView gets its pre-draw listener removed here; for other views this only sets
     * the flag that blocks a later render.
     */
    public void destroy() {
        destroyed = true;

        if (this instanceof RichMediaAdView) {
            removePreDrawListener();
        }
    }

    public void addAdLabel() {
        // A missing target gives type 0 and so the text label; a negative type adds no label, and
        // 1 adds a 15 dp image in the top end corner.
        int labelType = adData != null && adData.target != null ? adData.target.labelType : 0;

        if (labelType >= 0) {
            if (labelType == 1) {
                int size = DisplayUtils.dpToPx(getContext(), 15);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.END | Gravity.TOP;

                ImageView img = new ImageView(getContext());
                img.setBackgroundResource(AdResources.Drawables.__ads__ad_label);
                addView(img, params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                TextView text = new TextView(getContext());
                text.setPadding(2, 2, 2, 2);
                // Colors are ARGB: the 0x66 alpha gives a translucent background under opaque
                // white text.
                text.setBackgroundColor(0x66000011);
                text.setText(StringDecoder.decode(""));
                text.setTextSize(11);
                text.setTextColor(0xffffffff);
                params.leftMargin = 10;
                params.topMargin = 10;
                addView(text, params);
            }
        }
    }

    public void reportClick(String url) {
        if (viewLoadListener != null) {
            viewLoadListener.onUrl(url);
        }
    }

    protected boolean isActionValid(AdAssetInfo action) {
        // An action is usable only if it is complete and the package named by secondaryUrl is
        // installed; otherwise bindClickAction binds nothing.
        return action != null && action.isComplete() && DeviceInfo5.isPackageInstalled(getContext(), action.secondaryUrl);
    }

    protected void renderAd() {
        // This guard makes renderAd safe to call on every attach.
        if (rendered) {
            return;
        }

        // The listener's onError is invoked before rendering starts, not on failure; failures go
        // through reportError from onAttachedToWindow.
        if (viewLoadListener != null) {
            viewLoadListener.onError();
        }

        long renderStart = System.currentTimeMillis();
        renderContent();

        String Logger = StringDecoder.decode("");
        Logger5.debug(LOG_TAG, Logger + (System.currentTimeMillis() - renderStart));

        // Set only after renderContent returns, so a render that throws is tried again on the next
        // attach.
        rendered = true;
    }

    protected abstract void renderContent();

    protected void addCountdownView(final AdView adView, final ConfigData data, final View.OnClickListener listener) {
        // The countdown is added on the first global layout, once the ad has been measured, and
        // the listener unregisters itself after that one run.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CountdownView countdownView = new CountdownView(context);
                int size = DisplayUtils.dpToPx(context, 30);
                int margin = DisplayUtils.dpToPx(context, 3);
                LayoutParams params = new LayoutParams(size, size);
                params.gravity = Gravity.END | Gravity.TOP;

                params.topMargin = margin;
                params.rightMargin = margin;

                countdownView.setTag(StringDecoder.decode(""));
                adView.addView(countdownView, params);

                // A VideoAdView with index 1 gets setup with 5 and is not started here; every
                // other case gets 0 and starts at once.
                if (adView instanceof VideoAdView && data.index == 1) {
                    countdownView.setup(5, listener);
                } else {
                    countdownView.setup(0, listener);
                    countdownView.start();
                }

                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    protected void bindClickAction(AdAssetInfo action) {
        if (isActionValid(action)) {
            setInterceptTouchEvent();
            setOnClickListener(new AdClickListener(this, action));
        }
    }

    public void reportError(ActionTarget code) {
        reportError(code, null);
    }

    /**
     * The url may be null, as the one-argument overload passes.
     */
    public void reportError(ActionTarget code, String url) {
        if (viewLoadListener != null) {
            viewLoadListener.onResult(code, url);
        }
    }

    /**
     * Returns false for a null, hidden or detached view, one with no visible rect, or one with
     * zero area. With minPixelArea above 0 the check is absolute; otherwise the visible share must
     * reach minPercentage percent.
     */
    public boolean isExposed(View view, int minPixelArea, int minPercentage) {
        if (view == null) return false;
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getParent() == null) return false;
        if (view.getWindowVisibility() != View.VISIBLE) return false;

        Rect currentViewRect = new Rect();
        if (!view.getGlobalVisibleRect(currentViewRect)) return false;

        // Long arithmetic keeps large products from overflowing int.
        long visiblePixelArea = (long) currentViewRect.height() * currentViewRect.width();
        long totalViewArea = (long) view.getHeight() * view.getWidth();
        if (totalViewArea <= 0) return false;

        if (minPixelArea > 0) {
            return visiblePixelArea >= minPixelArea;
        }

        // Cross-multiplied to avoid division: a 100x200 view (20000 px) with 100x50 visible (5000
        // px) and minPercentage 30 compares 500000 against 600000, so the result is false.
        if (100 * visiblePixelArea >= minPercentage * totalViewArea) {
            return true;
        }

        return false;
    }
}
