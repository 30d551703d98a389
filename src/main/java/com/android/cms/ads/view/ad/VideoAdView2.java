/*
 * Hosts one video ad player inside an AdView, puts a media controller over it, forwards player
 * callbacks to registered listeners and fires tracking URL batches per event. setData stores the
 * config and calls setupVideo, which builds the controller and then the player chosen by the
 * config's type number. controllerListener turns controller actions into player show, hide and
 * visibility calls, and into fullscreen moves. attachTo, attachActivity and detach move the view
 * between an inline container and a fullscreen activity, handing the container over through a
 * static slot. playPending, windowVisibility and reportedEvents are shared by the player callbacks
 * and the window visibility handling.
 */
package com.android.cms.ads.view.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.cms.ads.activity.FullscreenVideoActivity;
import com.android.cms.ads.view.CountdownView;
import com.android.cms.ads.view.MediaControllerView;

import app.core.ActionTarget;
import app.core.AdTarget;
import app.core.VastAd;
import app.core.AdEvents;
import app.core.AdHost;
import app.core.BlankAdHost;
import app.core.ConfigData;
import app.core.DisplayUtils;
import app.core.ErrorCode;
import app.core.Logger5;
import app.core.MediaControls;
import app.core.QueryBuilder;
import app.core.StringDecoder;
import app.core.VideoPlayer;
import app.core.WebPlayer;
import app.core.WebPageVideoPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoAdView2 extends AdView<ConfigData> {
    /**
     * Single static slot holding the inline container while fullscreen starts. getStoredVideoView
     * clears it, so each stored value is handed out at most once.
     */
    private static VideoAdView pendingVideoView = null;
    /**
     * Set by onProgress when auto play is deferred. onWindowVisibilityChanged runs it once the
     * window is visible, then clears it. A later deferral replaces an earlier one.
     */
    private Runnable pendingAction;
    private AdTarget adInfo;
    private ConfigData adData2;

    private VastAd videoConfig;
    private VideoAdView parentContainer;
    /**
     * Copied from adInfo.displayMode, or forced to 2 when the source is AdEvents.f.
     * applyPlayerState hides the player for 0 and 2 and shows it for 1. tryAutoPlay acts only on 1
     * or 2.
     */
    private int displayMode;
    /**
     * Holds only VISIBLE or GONE, because INVISIBLE is folded into GONE. It is updated only while
     * a player exists.
     */
    private int windowVisibility = View.VISIBLE;
    private boolean controlledByServer = true;
    /**
     * Starts at -1, which no measured height equals, so the first measure with a player always
     * pushes the size.
     */
    private int lastMeasuredHeight = -1;
    private boolean fullscreen = false;
    private Activity hostActivity;
    /**
     * Marks that the player should be shown when the window next becomes visible. onLoaded and
     * onClosed clear it; tryAutoPlay and onFailed set it.
     */
    private boolean playPending = false;
    /**
     * Gates player.show() in tryAutoPlay. The player is shown only while this flag is true.
     */
    private boolean currentVisible = true;

    private MediaControls mediaController;

    private View contentView;
    private AdHost player;

    /**
     * Filled from videoConfig.priority and videoConfig.height. updateLayoutParams uses them only
     * for the aspect ratio and the fit scale.
     */
    private int videoWidth;
    private int videoHeight;

    // Events already reported once per playback
    private Set<String> reportedEvents = new HashSet<>();

    /**
     * Kept free of nulls and duplicates by addListener. Every player callback is forwarded to each
     * entry in insertion order.
     */
    private List<AdHost.AdListener2> listeners = new ArrayList<>();

    /**
     * Receives player callbacks and forwards them. The clicked, closed, expanded and started
     * callbacks are tracked and forwarded only on their first occurrence, until onFailed clears
     * reportedEvents.
     */
    private AdHost.AdListener2 playerListener = new AdHost.AdListener2() {
        @Override
        public void onRendered() {
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public void onClicked() {
            // The event key goes into reportedEvents before tracking, so a repeat callback returns
            // early without firing URLs or notifying listeners.
            if (reportedEvents.contains(StringDecoder.decode(""))) {
                return;
            }
            reportedEvents.add(StringDecoder.decode(""));
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onClicked();
            }
        }

        @Override
        public void onLoaded() {
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            playPending=false;
            mediaController.setState(MediaControls.State.LOADED);
            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String message) {
            // An empty or null message falls back to videoConfig.placement, so listeners always
            // receive that text instead.
            if (TextUtils.isEmpty(message)) {
                message = videoConfig.placement;
            }
            reportClick(message);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onError(message);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            for (AdHost.AdListener2 listener : listeners) {
                listener.onVisibilityChanged(visible);
            }
            sendTrackingEvents(visible ? StringDecoder.decode("") : StringDecoder.decode(""), null);
        }

        @Override
        public void onClosed() {

            if (reportedEvents.contains(StringDecoder.decode(""))) {
                return;
            }
            // Clearing playPending stops a later window-visible change from showing a closed
            // player again.
            playPending = false;

            reportedEvents.add(StringDecoder.decode(""));
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            mediaController.setState(MediaControls.State.CLOSED);
            sendTrackingEvents(StringDecoder.decode(""), null);

            for (AdHost.AdListener2 listener : listeners) {
                listener.onClosed();
            }
        }

        @Override
        public void onExpanded() {

            if (reportedEvents.contains(StringDecoder.decode(""))) {
                return;
            }
            reportedEvents.add(StringDecoder.decode(""));
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onExpanded();
            }
        }

        @Override
        public void onStarted() {

            if (reportedEvents.contains(StringDecoder.decode(""))) {
                return;
            }
            reportedEvents.add(StringDecoder.decode(""));
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));

            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onStarted();
            }

        }

        @Override
        public void onFailed() {
            Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            // playPending is set before renderAd. reportedEvents is cleared so that started,
            // clicked, closed and expanded can each be reported once more. Two tracking batches
            // are then sent.
            playPending = true;
            renderAd();
            reportedEvents.clear();

            mediaController.setState(MediaControls.State.STARTED);
            sendTrackingEvents(StringDecoder.decode(""), null);
            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onFailed();
            }

        }

        @Override
        public void onProgress(int ms) {
            String debug = StringDecoder.decode("") + ms;
            Logger5.debug(StringDecoder.decode(""), debug);
            // showContent adds the player view and controller only on the first call that gets a
            // non-null view, so repeated progress ticks add nothing.
            showContent(0);
            sendTrackingEvents(StringDecoder.decode(""), null);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onProgress(ms);
            }
            // Defer auto play until the window becomes visible
            if (adData2 != null
                    && adData2.target.autoPlayDelay > 0 && getWindowVisibility() != View.VISIBLE) {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        tryAutoPlay();
                    }
                };
                return;
            }
            tryAutoPlay();
        }

        @Override
        public void onResize(int position, int duration) {
            String debug = StringDecoder.decode("") + position
                    + StringDecoder.decode("") + duration
                    + StringDecoder.decode("") + videoConfig.refreshInterval;
            Logger5.debug(StringDecoder.decode(""), debug);
            // A zero duration falls back to refreshInterval seconds in milliseconds. For example,
            // refreshInterval 15 gives 15000.
            if (duration == 0) {
                duration = videoConfig.refreshInterval * 1000;
            }
            for (AdHost.AdListener2 listener : listeners) {
                listener.onResize(position, duration);
            }
            mediaController.setProgress(position, duration);
        }

        @Override
        public void onMessage(String message) {
            String debug = StringDecoder.decode("") + message;
            Logger5.debug(StringDecoder.decode(""), debug);
            // Passing null as the event name makes sendTrackingEvents use videoConfig.clickUrls,
            // carrying MEDIA_PLAYBACK_FAILED as the payload.
            reportError(ActionTarget.ERROR_RENDER_VIDEO_UI_LOAD_VIDEO_CONTENR_ERROR, message);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onMessage(message);
            }
            sendTrackingEvents(null, ErrorCode.MEDIA_PLAYBACK_FAILED);
        }

        @Override
        public void onStateChanged(boolean visible) {
            String debug = String.format(StringDecoder.decode(""), String.valueOf(visible));
            Logger5.debug(StringDecoder.decode(""), debug);
            for (AdHost.AdListener2 listener : listeners) {
                listener.onStateChanged(visible);
            }
        }
    };

    /**
     * Controller actions are applied to the player only while one exists. After destroy nulls it,
     * show, hide and visibility changes do nothing.
     */
    private MediaControls.Listener controllerListener = new MediaControls.Listener() {

        @Override
        public void onShow() {
            Logger5.debug(VideoAdView2.class, StringDecoder.decode(""));
            if (player != null) {
                player.show();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            String debug = StringDecoder.decode("");
            Logger5.debug(VideoAdView2.class, debug + visible);
            if (player != null) {
                player.setVisible(visible);
            }
        }

        @Override
        public void onHide() {
            Logger5.debug(VideoAdView2.class, StringDecoder.decode(""));
            if (player != null) {
                player.hide();
            }
        }

        @Override
        public void onFullscreenChanged(boolean enabled) {

            String debug = StringDecoder.decode("");
            Logger5.debug(VideoAdView2.class, debug + enabled);
            // Turning fullscreen off finishes the activity set by attachActivity. Turning it on
            // stores parentContainer in the static slot before starting FullscreenVideoActivity,
            // so the slot is filled before the activity starts.
            if (!enabled) {
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            } else {
                setStoredVideoView(parentContainer);
                FullscreenVideoActivity.start(getContext());
            }

        }
    };


    public VideoAdView2(Context context) {
        super(context);
        player = new BlankAdHost(context);
    }

    public static VideoAdView getStoredVideoView() {
        VideoAdView view = pendingVideoView;
        pendingVideoView = null;
        return view;
    }

    public static void setStoredVideoView(VideoAdView storedVideoView) {
        pendingVideoView = storedVideoView;

    }

    private void tryAutoPlay() {
        // Only a server-controlled player in mode 1 or 2 auto plays. If the window is hidden and
        // there is no positive target duration, playPending is set instead, and
        // onWindowVisibilityChanged shows the player later.
        if (controlledByServer && (displayMode == 1 || displayMode == 2)) {
            if (windowVisibility != View.VISIBLE && (adData2 == null || adData2.target.duration <= 0)) {
                playPending = true;
                return;
            }
            if (player != null && currentVisible) {
                player.show();
            }
        }
    }

    private void removeFromParent() {
        // The view is removed from its old parent first, because Android throws when adding a view
        // that already has a parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void updateLayoutParams() {
        final VideoAdView2 view = this;
        // Posted so it runs after the current message, when a measure may have happened. A width
        // that is still 0 falls back to the screen width.
        post(new Runnable() {

            @Override
            public void run() {
                if (!fullscreen) {
                    int width = view.getMeasuredWidth();
                    if (width == 0) {
                        width = getContext().getResources().getDisplayMetrics().widthPixels;
                    }
                    // Keeps the video aspect ratio. For example, width 1080 with a 1280x720 video
                    // gives 1080 * 0.5625 = 607.5, truncated to 607.
                    int height = (int) (width * (videoHeight * 1d / videoWidth));
                    // For AdEvents.a, the video is fitted into the box from DisplayUtils.fitSize
                    // by dividing both sides by the larger scale. For example, video 1280x720 in a
                    // 640x480 box gives factors 2 and 1.5, so the result is 640x360.
                    if (adData2.source == AdEvents.a) {
                        Point videoSize = DisplayUtils.fitSize(context, adInfo.width, adInfo.height);
                        float factor = videoWidth * 1f / videoSize.x;
                        float suggestHeight = videoHeight * 1f / videoSize.y;
                        if (factor > suggestHeight) {
                            width = (int) (videoWidth / factor);
                            height = (int) (videoHeight / factor);
                        } else {
                            width = (int) (videoWidth / suggestHeight);
                            height = (int) (videoHeight / suggestHeight);
                        }
                    }
                    // AdEvents.f overrides both earlier results and fills the parent.
                    if (adData2.source == AdEvents.f) {
                        width = LayoutParams.MATCH_PARENT;
                        height = LayoutParams.MATCH_PARENT;
                    }
                    // The cast holds for params made by createLayoutParams, which attachTo and
                    // detach always set before this posted code runs.
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.width = width;
                    param.height = height;
                    view.setLayoutParams(param);
                }
            }
        });
    }

    private void showContent(int duration) {
        // Zero means refreshInterval seconds, converted to milliseconds.
        if (duration == 0) {
            duration = videoConfig.refreshInterval * 1000;
        }
        // If player.getView() returns null, contentView stays null and the next call tries again.
        // The controller is added after the content, so it is drawn on top.
        if (contentView == null) {
            contentView = player.getView();

            if (contentView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(contentView, params);
                addView((View) mediaController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mediaController.setProgress(0, duration);
            }
        }
    }

    private void setCountdownHidden(boolean hidden) {
        if (parentContainer == null)
            return;
        // Only a view tagged with this key in the inline container that is a CountdownView is
        // toggled; anything else is ignored.
        View countdown = parentContainer.findViewWithTag(StringDecoder.decode(""));
        if (countdown instanceof CountdownView) {
            countdown.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    private void initMediaController() {
        // Also skipped when setMediaController supplied a controller earlier. Building one reads
        // adData2.source, so setData must run first.
        if (mediaController != null) {
            return;
        }

        mediaController = new MediaControllerView(getContext());
        mediaController.setOnClickListener(new ClickListener(this));
        mediaController.setMediaControllerListener(controllerListener);
        mediaController.setProgressEnabled(true);
        if (adData2.source == AdEvents.f) {
            mediaController.showFullscreenControls();
        }
    }

    private void applyPlayerState(AdHost player, int displayMode) {
        // When server-controlled, mode 1 shows the player and hides the countdown, while modes 0
        // and 2 keep it hidden. Without server control, the player is always shown and the
        // countdown hidden.
        if (controlledByServer) {
            if (displayMode == 0) {
                player.setVisible(false);
            }
            if (displayMode == 1) {
                player.setVisible(true);
                mediaController.setCountdownHidden(true);
            }
            if (displayMode == 2) {
                player.setVisible(false);
            }
        } else {
            player.setVisible(true);
            mediaController.setCountdownHidden(true);
        }
    }

    public void setControlByServer(boolean value) {
        this.controlledByServer = value;
    }

    public void setCurrentVisible(boolean visible) {
        this.currentVisible = visible;
    }

    @Override
    public void setData(ConfigData data) {

        // data, data.target and data.owner.adConfig must be non-null. displayMode is set before
        // setupVideo because createPlayer passes it to applyPlayerState.
        this.adData2 = data;
        adInfo = adData2.target;
        videoConfig = adData2.owner.adConfig;

        displayMode = adInfo.displayMode;
        if (data.source == AdEvents.f) {
            displayMode = 2;
        }
        setupVideo();

    }

    public void setFullscreenEnable(boolean enable) {
        // Goes through controllerListener, so this takes the same path as the controller's own
        // fullscreen toggle.
        controllerListener.onFullscreenChanged(enable);
    }

    public void setMediaController(MediaControls controller) {
        this.mediaController = controller;
    }

    public void setVolumeEnable(boolean enable) {
        if (player != null) {
            player.setVisible(enable);
        }
    }

    void setupVideo() {
        // The controller must exist before createPlayer, which calls
        // mediaController.setProgressEnabled.
        initMediaController();
        videoWidth = videoConfig.priority;
        videoHeight = videoConfig.height;
        try {
            createPlayer(videoConfig.width);
        } catch (Exception e) {
            // If creation throws, the error code is chosen by player type: 1 native, 2 H5, 3
            // VPAID, and any other value not-supported. The player field keeps its previous value.
            ActionTarget err = ActionTarget.ERROR_RENDER_VIDEO_UI_ERROR_NOTSUPPORT_PLAYER;
            switch (videoConfig.width) {
                case 1:
                    err = ActionTarget.ERROR_RENDER_VIDEO_NATIVE_UI_ERROR;
                    break;
                case 2:
                    err = ActionTarget.ERROR_RENDER_VIDEO_H5_UI_ERROR;
                    break;
                case 3:
                    err = ActionTarget.ERROR_RENDER_VIDEO_VPAID_UI_ERROR;
                    break;
            }
            reportError(err);
        }
    }

    @Override
    protected void renderContent() {
    }

    @Override
    public void destroy() {

        // Returns early when the target has a positive duration. Otherwise the player is destroyed
        // and nulled, with any Throwable logged, so later player calls are skipped.
        if (adData2 != null && adData2.target.duration > 0) {
            return;
        }
        if (player != null) {
            try {
                player.destroy();
            } catch (Throwable e) {
                Logger5.logException(e);
            }
            player = null;
        }
    }

    public void hide() {

        if (player != null) {
            player.hide();
        }
    }

    public void attachTo(VideoAdView adView) {
        removeFromParent();
        // Inline params start with height 0. The posted updateLayoutParams then sets the real
        // size.
        showContent(0);
        this.parentContainer = adView;
        this.parentContainer.addView(this, createLayoutParams(false));
        updateLayoutParams();
        if (mediaController != null) {
            mediaController.setFullscreen(false);
        }
    }

    public void detach() {
        // Clearing the activity means a later fullscreen-off will not finish the activity that was
        // used before.
        hostActivity = null;
        showContent(0);
        setLayoutParams(createLayoutParams(false));
        updateLayoutParams();
        if (mediaController != null) {
            mediaController.setFullscreen(false);
        }
        setCountdownHidden(false);
    }


    public FrameLayout.LayoutParams createLayoutParams(boolean fullscreen) {
        FrameLayout.LayoutParams params;
        // Records the mode that updateLayoutParams checks: in fullscreen, the posted resize is
        // skipped.
        this.fullscreen = fullscreen;
        if (!fullscreen) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        } else {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void createPlayer(int layout) {
        // Starts as a BlankAdHost, so an unknown type still reports an error and ends with a
        // usable player that has the listener attached. Type 1 loads a native player, 2 a web page
        // player and 3 a web player with the template. Only type 3 enables progress.
        AdHost player = new BlankAdHost(getContext());
        switch (layout) {
            case 1: {
                player = new VideoPlayer(getContext());
                player.loadAd(videoConfig.sessionId, "");
                mediaController.setProgressEnabled(false);
                break;
            }
            case 2: {
                player = new WebPageVideoPlayer(getContext());
                player.loadAd(videoConfig.sessionId, "");
                mediaController.setProgressEnabled(false);
                break;
            }
            case 3: {
                player = new WebPlayer(getContext());
                player.loadAd(videoConfig.sessionId, videoConfig.template);
                mediaController.setProgressEnabled(true);
                break;
            }
            default: {
                reportError(ActionTarget.ERROR_RENDER_VIDEO_UI_ERROR_NOTSUPPORT_PLAYER);
            }
        }
        applyPlayerState(player, this.displayMode);
        player.setListener(playerListener);
        // The new player is stored only after its state and listener are applied.
        this.player = player;
    }

    public void attachActivity(Activity activity) {
        // Fullscreen is set directly here rather than through createLayoutParams, which also stops
        // updateLayoutParams from resizing.
        this.fullscreen = true;
        this.hostActivity = activity;
        if (mediaController != null) {
            mediaController.setFullscreen(true);
        }
        setCountdownHidden(true);
    }

    private void sendTrackingEvents(String evName, ErrorCode code) {

        try {
            List<String> clickUrls;
            // A null event name selects the config's clickUrls; any other name selects its own URL
            // list. An empty or missing list sends nothing, and exceptions are logged, not thrown,
            // so callers still notify listeners.
            if (evName == null) {
                clickUrls = videoConfig.clickUrls;
            } else {
                clickUrls = videoConfig.getParamList(evName);
            }
            if (clickUrls == null || clickUrls.isEmpty()) {
                return;
            }
            new QueryBuilder(clickUrls).setEncodedName(videoConfig.label + " " + videoConfig.format)
                    .setEncodedValue(videoConfig.language).setPayload(code).substitutePlaceholders();
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }

    public void addListener(AdHost.AdListener2 listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newMeasureSpec = getMeasuredHeight();
        // The size is pushed only when the height changes. lastMeasuredHeight is updated only when
        // a player exists, so a later measure retries after the player is created.
        if (newMeasureSpec != lastMeasuredHeight) {
            AdHost player = this.player;
            if (player != null) {
                player.setSize(getMeasuredWidth(), getMeasuredHeight());
                lastMeasuredHeight = newMeasureSpec;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A deferred auto play runs once, on the first visible change after it was set.
        if (visibility == View.VISIBLE && pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        // Treat INVISIBLE the same as GONE
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            visibility = View.GONE;
        }
        // Only a real change with a live player is handled. Hiding keeps playPending true, so the
        // player is shown again when the window next becomes visible.
        if (visibility != windowVisibility) {
            final AdHost player = this.player;
            if (player != null) {
                windowVisibility = visibility;
                if (visibility == View.VISIBLE && playPending) {
                    player.show();
                } else if (windowVisibility == View.GONE && playPending) {
                    player.hide();
                    playPending = true;
                }
            }
        }
    }

}
