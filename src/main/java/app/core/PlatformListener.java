package app.core;

import app.core.fdk;

public interface PlatformListener<V> {

    void onPlatformParams(LoginPlatform platform, PlatformConfig config);

    void onPlatformData(LoginPlatform platform, V data);

    void onPlatformToggled(LoginPlatform platform, boolean enabled);

    public final class DefaultImpls {
        public static <V> void checkPlatform(PlatformListener<V> listener, LoginPlatform platform, boolean enabled) {
            fdk.wwo(platform, StringDecoder.decode(""));
        }
    }

    void onPlatformSelected(LoginPlatform selectedPlatform);
}
