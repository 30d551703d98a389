package com.gardavio.android.armada.impl;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.core.AdActivity3;
import app.core.AdLifecycleListener;
import app.core.AdLoader;
import app.core.AdManagerApi;
import app.core.NativeAdContent;
import app.core.AdSdk;
import app.core.PageHost;
import app.core.ColorStyle;
import app.core.ConfirmStyle;
import app.core.DarkTextStyle;
import app.core.R;
import app.core.EventLogger;
import app.core.ImpressionTracker;
import app.core.ImageStyle;
import app.core.PosterStyle;
import app.core.ShimmerView;
import app.core.StringDecoder;
import app.core.TextColorStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ArmadaCarrierActivity extends AdActivity3 {

    private int resumeCount;
    private int pauseCount;
    private Boolean lastInForeground;

    private AdLoader currentItem;

    private static int maxRetries = 2;
    private int retryCount;

    private static String idExtraKey = StringDecoder.decode("");

    private static String kindExtraKey = StringDecoder.decode("");

    public ArmadaCarrierActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_embedded_popup);

        long id = getIntent().getLongExtra(idExtraKey, 0);
        PageHost adManager = AdSdk.INSTANCE.getAdManager();
        AdManagerApi store = adManager == null ? null : adManager.getHolder();
        if (store == null) {
            finish();
            return;
        } else {
            currentItem = (AdLoader) store.removeListener(id);
        }

        if (currentItem != null && currentItem.isLoading()) {
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_SHOW_WHEN_LOCKED);
        }

        View ad = findViewById(R.id.ad);
        if (ad == null) {
            throw new TypeCastException(StringDecoder
                    .decode(""));
        }
        RelativeLayout adLayout = (RelativeLayout) ad;

        View close = findViewById(R.id.close);
        if (currentItem != null) {
            if (currentItem instanceof NativeAdContent) {
                String kind = getIntent().getStringExtra(kindExtraKey);

                ImageStyle shimmerView;
                String popupKind;
                if (StringsKt.equals(StringDecoder.decode(""), kind, true)) {
                    popupKind = StringDecoder.decode("");
                    shimmerView = new ConfirmStyle(this);
                } else if (StringsKt.equals(StringDecoder.decode(""), kind, true)) {
                    popupKind = StringDecoder.decode("");
                    shimmerView = new PosterStyle(this);
                } else if (StringsKt.equals(StringDecoder.decode(""), kind, true)) {
                    popupKind = StringDecoder.decode("");
                    shimmerView = new ColorStyle(this);
                    if (close != null) {
                        close.setVisibility(View.GONE);
                    }
                } else if (!StringsKt.equals(StringDecoder.decode(""), kind, true)
                        && store.isEnabled(currentItem.getWidth())) {
                    popupKind = StringDecoder.decode("");
                    shimmerView = new DarkTextStyle(this);
                } else {
                    popupKind = StringDecoder.decode("");
                    shimmerView = new TextColorStyle(this);
                    if (close != null) {
                        close.setVisibility(View.GONE);
                    }
                }

                PageHost pageHost = AdSdk.INSTANCE.getAdManager();
                ShimmerView view = pageHost == null ? null : pageHost.bind(shimmerView);
                if (view != null) {
                    view.bindMaterial((NativeAdContent) currentItem, popupKind);

                    View v = view.getView();
                    v.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    adLayout.addView(v);

                    View tag = v.findViewWithTag(StringDecoder.decode(""));
                    if (tag != null) {
                        tag.setOnClickListener(new CarrierTagClickListener(this, popupKind));
                    }

                    if (close != null) {
                        close.setOnClickListener(new CarrierCloseClickListener(this, popupKind));
                    }
                }
            } else if (currentItem instanceof AdLifecycleListener) {
                AdLifecycleListener listener = (AdLifecycleListener)
                        currentItem;
                ViewGroup root = new FrameLayout(this);
                root.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                adLayout.addView(root);
                listener.attachTo(root);
                if (close != null) {
                    close.setOnClickListener(new CarrierFinishClickListener(this));
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        ImpressionTracker holder = getAdHolder();
        if (holder != null) {
             holder
                    .setErrorMessage(ArmadaCarrierActivity.class
                            .getSimpleName());
        }
    }

    private void trackAction(String action) {
        ImpressionTracker holder = getAdHolder();
        if (holder != null) {
            holder.markReady();
        }

        if (AdSdk.INSTANCE.getLoader() != null) {
            Map<String, Object> values = new HashMap<>();
            Integer id = currentItem != null ? currentItem.getWidth() : null;
            if (id != null) {
                values.put(StringDecoder.decode(""), id);
            }
            values.put(StringDecoder.decode(""), action);
            EventLogger logger = AdSdk.INSTANCE.getLoader();
            if (logger != null) {
                logger.logEvent(
                        StringDecoder.decode(""), values);
            }
        }
    }

    private void dispatchVisibility(boolean visible) {
        if (currentItem != null) {
            if (currentItem instanceof AdLifecycleListener) {
                AdLifecycleListener listener = (AdLifecycleListener) currentItem;
                if (visible) {
                    if (listener != null) {
                        listener.onAttached();
                    }
                } else {
                    if (listener != null) {
                        listener.onDetached();
                    }
                }
            }
        }
    }

    // Logs whether this activity is among the recent tasks, only when that
    // state changes and at most maxRetries times.
    private void reportTaskState(String trigger,
                                 int count) {
        ActivityManager am = (ActivityManager) getSystemService(
                StringDecoder
                        .decode(""));
        if (am == null) {
            return;
        }

        if (retryCount >= maxRetries || currentItem == null) {
            return;
        }

        List<ActivityManager.RecentTaskInfo> recentTasks = null;
        try {
            recentTasks = am.getRecentTasks(10,
                    ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

        if (recentTasks == null) {
            return;
        }

        boolean inForeground = false;
        for (ActivityManager.RecentTaskInfo task : recentTasks) {
            ComponentName component = null;
            if (task.baseIntent != null) {
                component = task.baseIntent.getComponent();
            }
            if (component != null && StringsKt.equals(component.getClassName(),
                    getClass().getName(), true)) {
                inForeground = true;
                break;
            }
        }

        if (AdSdk.INSTANCE.getLoader() == null) {
            return;
        }

        if (lastInForeground == null
                || !Intrinsics.areEqual(inForeground, lastInForeground)) {
            Map<String, Object> values = new HashMap<>();
            values.put(StringDecoder
                    .decode(""), Build.VERSION.SDK_INT);
            values.put(StringDecoder
                    .decode(""),
                    Build.MANUFACTURER);
            values.put(StringDecoder
                    .decode(""), Build.MODEL);
            values.put(StringDecoder
                    .decode(""), Build.BRAND);
            values.put(StringDecoder
                    .decode(""), Build.BOARD);
            values.put(StringDecoder
                    .decode(""), inForeground);
            values.put(StringDecoder
                    .decode(""), trigger);
            values.put(StringDecoder
                    .decode(""), count);
            Integer id = currentItem != null ? currentItem.getWidth() : null;
            if (id != null) {
                values.put(StringDecoder
                        .decode(""), id);
            }
            EventLogger logger = AdSdk.INSTANCE.getLoader();
            if (logger != null) {
                logger.logEvent(StringDecoder
                        .decode(""), values);
            }

            lastInForeground = inForeground;
            retryCount += 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchVisibility(true);
        reportTaskState(StringDecoder
                .decode(""), resumeCount);
        resumeCount += 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchVisibility(false);
        reportTaskState(StringDecoder
                .decode(""), pauseCount);
        pauseCount += 1;
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (currentItem != null) {
            currentItem.onClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentItem != null) {
            currentItem.release();
        }
    }

    public static final void trackActionFor(ArmadaCarrierActivity activity,
                                            String action) {
        activity.trackAction(action);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getKindExtraKey() {
            return ArmadaCarrierActivity.getKindExtraKey();
        }

        public final String getIdExtraKey() {
            return ArmadaCarrierActivity.getIdExtraKey();
        }

    }

    static  {
        ArmadaCarrierActivity.Companion instance = new ArmadaCarrierActivity.Companion((DefaultConstructorMarker)null);
        companion = instance;
        idExtraKey = StringDecoder.decode("");
        kindExtraKey = StringDecoder.decode("");
        maxRetries = 2;
    }

    public static final String getKindExtraKey() {
        return kindExtraKey;
    }

    public static final String getIdExtraKey() {
        return idExtraKey;
    }

    public static final ArmadaCarrierActivity.Companion companion;
}
