package app.core;

/**
 * The install-referrer connection callback (Google Play Install Referrer library's
 * InstallReferrerStateListener): the setup result code of ReferrerClient.startConnection and
 * the loss of the connection.
 */
public interface ReferrerStateCallback {

    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int responseCode);
}
