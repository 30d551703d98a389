package app.core;

import android.util.SparseArray;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ShowTimeTracker {
    public static final ShowTimeTrackerCompanion Companion = new ShowTimeTrackerCompanion(null);
    private static final Lazy instanceHolder = LazyKt.lazy((Function0) ShowTimeTrackerFactory.instance);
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
        static final KProperty[] $$delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShowTimeTrackerCompanion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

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

    public final void recordFirstShow(int i, int i2) {
        SparseArray sparseArray = this.firstShowTimes.get(i);
        if (sparseArray == null) {
            sparseArray = new SparseArray();
            this.firstShowTimes.put(i, sparseArray);
        }
        sparseArray.put(i2, Long.valueOf(TimeSource.now()));
    }

    public final void recordLastShow(int i, int i2) {
        SparseArray sparseArray = this.lastShowTimes.get(i);
        if (sparseArray == null) {
            sparseArray = new SparseArray();
            this.lastShowTimes.put(i, sparseArray);
        }
        sparseArray.put(i2, Long.valueOf(TimeSource.now()));
    }

    public final long getMaxFirstShowTime(int i) {
        long j = 0;
        SparseArray sparseArray = this.firstShowTimes.get(i);
        if (sparseArray == null) {
            return 0;
        }
        int size = sparseArray.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object valueAt = sparseArray.valueAt(i2);
            long longValue = ((Number) valueAt).longValue();
            if (longValue > j) {
                Intrinsics.checkExpressionValueIsNotNull(valueAt, StringDecoder.decode(""));
                j = longValue;
            }
        }
        return j;
    }

    public final long getFirstShowTime(int i, int i2) {
        SparseArray sparseArray = this.firstShowTimes.get(i);
        if (sparseArray == null) {
            return 0;
        }
        Long l = (Long) sparseArray.get(i2);
        return l != null ? l.longValue() : 0;
    }

    public final long getMaxLastShowTime(int i) {
        long j = 0;
        SparseArray sparseArray = this.lastShowTimes.get(i);
        if (sparseArray == null) {
            return 0;
        }
        int size = sparseArray.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object valueAt = sparseArray.valueAt(i2);
            long longValue = ((Number) valueAt).longValue();
            if (longValue > j) {
                Intrinsics.checkExpressionValueIsNotNull(valueAt, StringDecoder.decode(""));
                j = longValue;
            }
        }
        return j;
    }

    public final long getLastShowTime(int i, int i2) {
        SparseArray sparseArray = this.lastShowTimes.get(i);
        if (sparseArray == null) {
            return 0;
        }
        Long l = (Long) sparseArray.get(i2);
        return l != null ? l.longValue() : 0;
    }
}
