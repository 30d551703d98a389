/*
 * Callbacks that a login platform handler sends for its parameters, returned data of type V,
 * enable toggles and selection.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;


public interface PlatformListener<V> {

    void onPlatformParams(LoginPlatform platform, PlatformConfig config);

    void onPlatformData(LoginPlatform platform, V data);

    void onPlatformToggled(LoginPlatform platform, boolean enabled);

    public final class DefaultImpls {
        /**
         * Throws if platform is null and does nothing else.
         */
        public static <V> void checkPlatform(PlatformListener<V> listener, LoginPlatform platform, boolean enabled) {
            Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        }
    }

    void onPlatformSelected(LoginPlatform selectedPlatform);
}
