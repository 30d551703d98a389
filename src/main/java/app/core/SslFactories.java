package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the SDKs' connections from the trust store a TrustMeta names: the store is read from the
 * app's assets when its path type is "asset", from the file system otherwise, with its password.
 */
public final class SslFactories {
    private static final Map<String, SSLSocketFactory> cachedFactories = new HashMap<>();

    private SslFactories() {
    }

    /**
     * The socket factory trusting the store; with useCache a factory made before for the same
     * store is reused. SSLException when the store cannot be read or used.
     */
    public static synchronized SSLSocketFactory createSocketFactory(TrustMeta trustMeta, boolean useCache) throws SSLException {
        String cacheKey = trustMeta.getPathType() + ":" + trustMeta.getFilePath();
        if (useCache && cachedFactories.containsKey(cacheKey)) {
            return cachedFactories.get(cacheKey);
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, createTrustManagerFactory(trustMeta).getTrustManagers(), null);
            SSLSocketFactory factory = sslContext.getSocketFactory();
            cachedFactories.put(cacheKey, factory);
            return factory;
        } catch (GeneralSecurityException | IOException e) {
            throw new SSLException(e);
        }
    }

    /**
     * The first trust manager of the store, or null when the store cannot be read.
     */
    public static TrustManager getTrustManager(TrustMeta trustMeta) {
        try {
            TrustManager[] trustManagers = createTrustManagerFactory(trustMeta).getTrustManagers();
            return trustManagers.length > 0 ? trustManagers[0] : null;
        } catch (GeneralSecurityException | IOException e) {
            return null;
        }
    }

    private static TrustManagerFactory createTrustManagerFactory(TrustMeta trustMeta) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        String password = trustMeta.getPassword();
        InputStream input = openStore(trustMeta);
        try {
            keyStore.load(input, password != null ? password.toCharArray() : null);
        } finally {
            input.close();
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return factory;
    }

    private static InputStream openStore(TrustMeta trustMeta) throws IOException {
        if ("asset".equalsIgnoreCase(trustMeta.getPathType())) {
            Context context = AppHolder.services.getContext();
            return context.getAssets().open(trustMeta.getFilePath());
        }
        return new FileInputStream(trustMeta.getFilePath());
    }
}
