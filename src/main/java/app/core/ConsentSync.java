package app.core;

public final  class ConsentSync {
    public static final ConsentSync INSTANCE =  new ConsentSync();
    private ConsentSync() {
    }

    public final void syncConsent() {
        PageHost host = AdSdk.INSTANCE.getAdManager();
        if (host != null && host.getCount() == 0 && ConsentSettings.hasUserConsent(AdSdk.INSTANCE.getAppContext())) {
            ConsentSettings.setHasUserConsent(false, AdSdk.INSTANCE.getAppContext());
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.alv, false);
        } else if (host != null && host.getCount() == 1 && !ConsentSettings.hasUserConsent(AdSdk.INSTANCE.getAppContext())) {
            ConsentSettings.setHasUserConsent(true, AdSdk.INSTANCE.getAppContext());
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.alv, true);
        }

    }
}
