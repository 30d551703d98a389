/*
 * Builds trust material from the app's trust config. It returns null when no config exists, or
 * when the app is in debug and the config disables trust for debug. Each call reads the config
 * afresh.
 */
package app.core;

import com.fenreto.p.TrustMeta;

public final class TrustMetaProvider {

    public static final TrustMetaProvider instance = new TrustMetaProvider();

    private TrustMetaProvider() { }

    public final TrustMeta buildTrustMeta() {
        AppConfig.TrustConfig trustConfig = AppHolder.services.getConfig().getTrust();
        if (trustConfig == null) {
            return null;
        }
        if (AppHolder.services.isDebug() && trustConfig.isDisableForDebug()) {
            return null;
        }
        return new TrustMeta(trustConfig.getPathType(), trustConfig.getFilePath(), trustConfig.getPassword());
    }
}
