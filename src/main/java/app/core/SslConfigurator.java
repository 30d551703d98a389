/*
 * Applies the trust configuration from TrustMetaProvider to an OkHttp client builder. It uses a
 * socket factory and trust manager that SslFactories makes from that configuration.
 */
package app.core;

import com.fenreto.p.TrustMeta;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class SslConfigurator {
    public static final SslConfigurator INSTANCE = new SslConfigurator();

    private SslConfigurator() {
    }

    // Returns true when no trust configuration exists or it was applied; false when applying it failed.
    public final boolean applySslConfig(OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, StringDecoder.decode(""));
        // With no configuration, the builder is left unchanged and the result still reports
        // success.
        if (TrustMetaProvider.instance.buildTrustMeta() ==null)
            return true;
        TrustMeta trustMeta = (TrustMetaProvider.instance.buildTrustMeta());
        if (trustMeta != null) {
            SSLSocketFactory socketFactory = null;

            try {
                // An SSLException returns false before the builder is touched.
                socketFactory = SslFactories.createSocketFactory(trustMeta, true);
            } catch (SSLException e) {
                return false;
            }

            TrustManager trustManager = SslFactories.getTrustManager(trustMeta);
            // A trust manager that is not an X509TrustManager becomes null, so the method falls
            // through to false.
            X509TrustManager xTrustManager = (X509TrustManager) (trustManager instanceof X509TrustManager ? trustManager : null);
            if (socketFactory != null && xTrustManager != null) {
                // OkHttp takes the socket factory together with its X509TrustManager, so both must
                // be present before either is set.
                builder.sslSocketFactory(socketFactory, xTrustManager);
                return true;
            }
        }

        return false;
    }
}
