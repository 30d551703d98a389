package app.core;

public interface ReferrerStateListener {

    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int responseCode);
}
