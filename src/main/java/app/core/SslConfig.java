package app.core;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * SSL configuration using the platform's default certificate and hostname checks.
 */
class SslConfig {

    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static SSLContext createContext() {
        String protocol = StringDecoder.decode("YnQ3");
        SSLContext context = null;
        try {
            context = SSLContext.getInstance(protocol);
            // Null trust managers select the platform's default trust store.
            context.init(null, null, new SecureRandom());
        } catch (Exception e) {
            Logger5.logException(e);
        }
        return context;
    }
}
