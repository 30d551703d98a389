package app.core;

public abstract class AbstractAdHolder extends AdTask {

    private BannerSize adConfig;

    public AbstractAdHolder(int i, String str, BannerSize bannerSize) {
        super(i, str);
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));

        this.adConfig = bannerSize;
    }

    protected final BannerSize getAdConfig() {
        return this.adConfig;
    }
}
