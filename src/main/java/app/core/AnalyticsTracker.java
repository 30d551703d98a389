/*
 * Sends named analytics events to Firebase Analytics through one shared tracker that is created
 * lazily. Callers get the tracker from Companion.getInstance(context). That method builds it once
 * under a lock, reading the volatile instance field before and after taking the lock. trackEvent
 * copies every non-null value that has a non-empty key into a Bundle as a string, normalizes the
 * event name, and sends the event to Firebase. In debug mode it also logs the original name and
 * map.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Analytics 跟踪器，用于统一管理事件上报。
 */
public final class AnalyticsTracker {

    public static final Companion Companion = new Companion(null);

    /**
     * 提供 AnalyticsTracker 单例。
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 获取 AnalyticsTracker 单例实例，不存在时创建。
         * @return 实例
         */
        public final AnalyticsTracker getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            // The first read skips the lock once the tracker exists. The second read, inside the
            // lock, stops two threads that both passed the null check from each creating a
            // tracker.
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = AnalyticsTracker.getInstance();
                    if (instance == null) {
                        // Only the first context passed in is used to build the tracker. Later
                        // calls ignore their context argument.
                        instance = new AnalyticsTracker(context, null);
                        AnalyticsTracker.setInstance(instance);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Analytics 跟踪器单例实例。
     */
    private static volatile AnalyticsTracker instance;
    private FirebaseAnalytics analytics;

    private AnalyticsTracker(Context context) {
        // Kotlin's non-null check throws if Firebase returns null, so the analytics field is never
        // left unset.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, StringDecoder.decode(""));
        this.analytics = instance;
    }

    public AnalyticsTracker(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final AnalyticsTracker getInstance() {
        return instance;
    }

    public static final void setInstance(AnalyticsTracker tracker) {
        AnalyticsTracker.instance = tracker;
    }

    /**
     * 上报事件，参数值以字符串形式写入 Bundle。
     */
    public final void trackEvent(String name, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ? extends Object> next : params.entrySet()) {
            String key = next.getKey();
            Object value = next.getValue();
            // Entries with an empty or null key, or a null value, are dropped. For example, {"a":
            // 1, "b": null} becomes a Bundle holding only a = "1", because every value is stored
            // through toString.
            if (!TextUtils.isEmpty(key) && value != null) {
                bundle.putString(key, value.toString());
            }
        }
        // Firebase receives the normalized name. The debug log below shows the raw name and the
        // full map, including any dropped entries.
        this.analytics.logEvent(formatEventName(name), bundle);
        if (AppHolder.services.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + name + " " + params);
        }
    }

    /**
     * 规范化事件名：去掉前缀字符，截断到 40 个字符，再替换字符。
     */
    private final String formatEventName(String name) {
        String shortened;
        String unprefixed;
        // A null or empty name returns "" before any prefix or length handling.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name != null) {
            // The prefix match is case-sensitive, and a match drops only the first character of
            // the name.
            if (StringsKt.startsWith(name, StringDecoder.decode(""), false)) {
                unprefixed = name.substring(1);
                Intrinsics.checkNotNullExpressionValue(unprefixed, StringDecoder.decode(""));
            } else {
                unprefixed = name;
            }
            // Truncation happens after the prefix is removed. For example, a 46-character name
            // with the prefix becomes 45 characters, then 40.
            if (unprefixed.length() > 40) {
                shortened = unprefixed.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(shortened, StringDecoder.decode(""));
            } else {
                shortened = unprefixed;
            }
            // Every occurrence is replaced, case-sensitively, and this happens after truncation.
            return StringsKt.replace(shortened, StringDecoder.decode(""), StringDecoder.decode(""), false);
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }
}
