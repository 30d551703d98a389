package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class UnityAdsManagerFactory extends Lambda implements Function0 {
    public static final UnityAdsManagerFactory INSTANCE = new UnityAdsManagerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final UnityAdsManager create() {
        return new UnityAdsManager(null);
    }

    UnityAdsManagerFactory() {
        super(0);
    }
}
