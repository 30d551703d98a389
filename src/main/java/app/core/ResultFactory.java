/*
 * Singleton that returns Analytics2 results. wrap builds a new AnalyticsImpl around the given map,
 * while empty returns the shared DefaultEventRecorder instance instead of a new object.
 */
package app.core;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates {@link Analytics2} instances.
 */
public final class ResultFactory {

    private ResultFactory() {}

    public final Analytics2 wrap(HashMap<String, Object> paramMap) {
        Intrinsics.checkNotNullParameter( paramMap, StringDecoder.decode(""));
        return new AnalyticsImpl( paramMap);
    }

    public final Analytics2 empty() {
        return DefaultEventRecorder.INSTANCE;
    }

    public static final ResultFactory INSTANCE;

    static {
        INSTANCE = new ResultFactory();
    }

}
