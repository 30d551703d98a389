package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractAdHolder extends AdTask {

    private BannerSize adConfig;

    public AbstractAdHolder(int i, String str, BannerSize bannerSize) {
        super(i, str);
        Intrinsics.checkNotNull(str, StringDecoder.decode(""));

        this.adConfig = bannerSize;
    }

    protected final BannerSize getAdConfig() {
        return this.adConfig;
    }
}
