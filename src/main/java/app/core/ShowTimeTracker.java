/*
 * Process-wide record of show timestamps, kept in two nested SparseArrays keyed by mode and then
 * by ad type, one for first shows and one for last shows. The single instance is created lazily by
 * ShowTimeTrackerFactory and reached through Companion.getInstance. Each record call stores
 * TimeSource.now() in place of any earlier value. Getters return 0 when nothing is recorded, and
 * the max variants take the largest time across all ad types of a mode.
 */
package app.core;

import android.util.SparseArray;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ShowTimeTracker {
    public static final ShowTimeTrackerCompanion Companion = new ShowTimeTrackerCompanion(null);
    /**
     * On the first getInstance call this invokes the factory, and later calls return the same
     * object; Kotlin's default lazy is synchronized, so concurrent first calls still create only
     * one instance.
     */
    private static final Lazy instanceHolder = LazyKt.lazy(ShowTimeTrackerFactory.instance);
    /**
     * Outer key is mode, inner key is ad type, and the value is the time from TimeSource.now().
     */
    private final SparseArray<SparseArray<Long>> firstShowTimes = new SparseArray<>();
    private final SparseArray<SparseArray<Long>> lastShowTimes = new SparseArray<>();

    private ShowTimeTracker() {
    }

    public ShowTimeTracker(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy accessInstanceHolder() {
        return instanceHolder;
    }

    public static final class ShowTimeTrackerCompanion {
        /**
         * Kotlin property metadata for the lazily delegated instance; the returned object comes
         * from the Lazy.
         */
        static final KProperty[] $$delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShowTimeTrackerCompanion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private ShowTimeTrackerCompanion() {
        }

        public ShowTimeTrackerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ShowTimeTracker getInstance() {
            Lazy lazy = ShowTimeTracker.accessInstanceHolder();
            KProperty instance = $$delegates[0];
            return (ShowTimeTracker) lazy.getValue();
        }
    }

    /**
     * The inner map is created on the first record for a mode. A later call for the same mode and
     * ad type replaces the stored time, so the value is the most recent call.
     */
    public final void recordFirstShow(int mode, int adType) {
        SparseArray sparseArray = this.firstShowTimes.get(mode);
        if (sparseArray == null) {
            sparseArray = new SparseArray();
            this.firstShowTimes.put(mode, sparseArray);
        }
        sparseArray.put(adType, Long.valueOf(TimeSource.now()));
    }

    public final void recordLastShow(int mode, int adType) {
        SparseArray sparseArray = this.lastShowTimes.get(mode);
        if (sparseArray == null) {
            sparseArray = new SparseArray();
            this.lastShowTimes.put(mode, sparseArray);
        }
        sparseArray.put(adType, Long.valueOf(TimeSource.now()));
    }

    /**
     * Scans every ad type under the mode and keeps the largest value; for example, times 120 and
     * 340 give 340. Because the scan starts from 0, an empty set or one with only non-positive
     * times yields 0.
     */
    public final long getMaxFirstShowTime(int mode) {
        long maxTime = 0;
        SparseArray sparseArray = this.firstShowTimes.get(mode);
        if (sparseArray == null) {
            return 0;
        }
        int size = sparseArray.size();
        for (int index = 0; index < size; index++) {
            Object valueAt = sparseArray.valueAt(index);
            long longValue = ((Number) valueAt).longValue();
            if (longValue > maxTime) {
                Intrinsics.checkExpressionValueIsNotNull(valueAt, StringDecoder.decode(""));
                maxTime = longValue;
            }
        }
        return maxTime;
    }

    /**
     * 0 is returned both for an unknown mode and for an ad type that was never recorded.
     */
    public final long getFirstShowTime(int mode, int adType) {
        SparseArray sparseArray = this.firstShowTimes.get(mode);
        if (sparseArray == null) {
            return 0;
        }
        Long l = (Long) sparseArray.get(adType);
        return l != null ? l.longValue() : 0;
    }

    /**
     * Same scan as getMaxFirstShowTime, run over the last-show map.
     */
    public final long getMaxLastShowTime(int mode) {
        long maxTime = 0;
        SparseArray sparseArray = this.lastShowTimes.get(mode);
        if (sparseArray == null) {
            return 0;
        }
        int size = sparseArray.size();
        for (int index = 0; index < size; index++) {
            Object valueAt = sparseArray.valueAt(index);
            long longValue = ((Number) valueAt).longValue();
            if (longValue > maxTime) {
                Intrinsics.checkExpressionValueIsNotNull(valueAt, StringDecoder.decode(""));
                maxTime = longValue;
            }
        }
        return maxTime;
    }

    public final long getLastShowTime(int mode, int adType) {
        SparseArray sparseArray = this.lastShowTimes.get(mode);
        if (sparseArray == null) {
            return 0;
        }
        Long l = (Long) sparseArray.get(adType);
        return l != null ? l.longValue() : 0;
    }
}
