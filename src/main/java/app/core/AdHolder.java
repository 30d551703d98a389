package app.core;

public final class AdHolder extends AdProgressTask {

    private InterstitialHandle callback;

    public AdHolder(InterstitialHandle callback) {
        this.callback = callback;
    }

    @Override
    public int getAdType() {
        return AdTypeCodes.INSTANCE.getInterstitialType();
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public void dispose() {
        callback = null;
    }
}
