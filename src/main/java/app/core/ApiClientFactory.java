/*
 * Lazily builds each push server interface once and caches it in the single shared instance. Each
 * interface gets its own Retrofit over an OkHttp client set up with the app's trust settings. When
 * those settings fail, an SSLException is thrown and the field stays null, so the next call tries
 * again.
 */
package app.core;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the push SDK's server interfaces on the push server's address (ApiUrls.getChannel()),
 * over the app's trust settings; SSLException when those cannot be applied.
 */
public final class ApiClientFactory {
    private static final ApiClientFactory instance = new ApiClientFactory();
    private com.fenreto.api.Api primaryApi;
    private com.fenreto.i.Api secondaryApi;

    private ApiClientFactory() {
    }

    public static ApiClientFactory getInstance() {
        return instance;
    }

    /**
     * Synchronized on the shared instance, so concurrent first calls create only one interface.
     */
    public synchronized com.fenreto.api.Api getPrimaryApi() throws SSLException {
        if (primaryApi == null) {
            primaryApi = createRetrofit().create(com.fenreto.api.Api.class);
        }
        return primaryApi;
    }

    public synchronized com.fenreto.i.Api getSecondaryApi() throws SSLException {
        if (secondaryApi == null) {
            secondaryApi = createRetrofit().create(com.fenreto.i.Api.class);
        }
        return secondaryApi;
    }

    private Retrofit createRetrofit() throws SSLException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A false result from applySslConfig stops creation before any Retrofit object is built.
        if (!SslConfigurator.INSTANCE.applySslConfig(builder)) {
            throw new SSLException("trust settings could not be applied");
        }
        // The address is read only when an interface is first created, so cached interfaces keep
        // the address they were built with.
        String baseUrl = ApiUrls.getChannel();
        // Retrofit rejects a base url that does not end in a slash, so a base of host/path becomes
        // host/path/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.INSTANCE.getGson()))
                .build();
    }
}
