package app.core;

import com.fenreto.p.TrustMeta;

/**
 * The stats uploader's configuration (Reporter.init): the stat host, the device's activation
 * token as the key of its requests and the trust store of its TLS connections. When there is no
 * token yet or the server rejects it, onReady asks for the activation again.
 */
public final class TrustRefreshTask extends ReporterConfig {

    @Override
    protected String getHost() {
        return UpdateUrlConfig.INSTANCE.getHostName();
    }

    @Override
    protected boolean isReady() {
        return AppHolder.services.isDebug();
    }

    // Nothing reports a finished sync to the configuration.
    @Override
    protected void onSyncFinished(boolean success) {
    }

    @Override
    protected TrustMeta getTrustMeta() {
        return TrustMetaProvider.instance.buildTrustMeta();
    }

    @Override
    protected void onReady() {
        ActivationManager.factory.getInstance(AppHolder.services.getContext()).start();
    }

    @Override
    protected String getAppKey() {
        return ActivationManager2.INSTANCE.getToken(AppHolder.services.getContext());
    }
}
