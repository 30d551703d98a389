/*
 * Holds one shared OkHttp client and sends requests whose URLs are extended with a query built
 * from a parameter map. InstanceHolder.getInstance reads clientLazy, whose ClientFactory calls the
 * private constructor once. The constructor reads AppState's context and settings and may call
 * configureSsl to trust only certificates loaded from a key store or certificate file. Both send
 * methods go through buildRequest, which appends buildQuery's output to the URL. sendAsync reports
 * to an AsyncCallback through buildCallback, which parses and closes the body; if the client could
 * not be built, sendAsync posts an IllegalStateException and sendSync throws one.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ApiClient3 {
    private ApiClient3() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        // Starts true so that when settings.isVisible() is true the client is built with OkHttp's
        // default trust; it turns false only when context or settings is missing or configureSsl
        // fails, and then client stays null.
        boolean sslConfigured = true;
        Context context = AppState.appContext;
        AdSdkSettings settings = AppState.settings;
        if ((context == null) || (settings == null)) {
            sslConfigured = false;
        } else if (!settings.isVisible()) {
            Intrinsics.checkNotNullExpressionValue(builder, StringDecoder.decode(""));
            // Settings supply the SSL inputs: getSubtitle picks where the file lives, getTitle is
            // its path and getCategory is the key store password.
            sslConfigured = configureSsl(context, builder, settings.getSubtitle(), settings.getTitle(), settings.getCategory());
        }
        if (sslConfigured) {
            // A build failure is only printed, so client stays null and later sends report an
            // IllegalStateException.
            try {
                this.client = builder.build();
            } catch (Exception besides) {
                besides.printStackTrace();
            }
        }
    }

    /**
     * Entry used by ClientFactory; the marker argument is ignored.
     */
    public ApiClient3(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The first getValue on this Lazy runs ClientFactory and caches the result, so the constructor
     * and its AppState reads happen once.
     */
    public static final Lazy getClientLazy() {
        return clientLazy;
    }

    /**
     * Static bridge that lets the anonymous Callback in buildCallback call the private closeBody.
     */
    public static final void closeResponseBody(ApiClient3 apiClient, ResponseBody body) {
        apiClient.closeBody(body);
    }

    /**
     * Returns true only after a socket factory built from the loaded trust material is handed to
     * builder, or when the SSLContext yields no factory. certLocation must equal one of four
     * StringDecoder constants, selecting assets, the app files dir, the external Downloads files
     * dir, or certPath as an absolute path; any other value returns false without touching
     * builder. The stream is first read as a key store and, if that fails, re-read as a list of
     * certificates.
     */
    private boolean configureSsl(Context context, OkHttpClient.Builder builder, String certLocation, String certPath, String password) {
        BufferedInputStream open;
        KeyStore keyStore;
        try {
            if (Intrinsics.areEqual(StringDecoder.decode(""), certLocation)) {
                open = new BufferedInputStream(context.getResources().getAssets().open(certPath));
            } else if (Intrinsics.areEqual(StringDecoder.decode(""), certLocation)) {
                open = new BufferedInputStream(new FileInputStream(new File(context.getFilesDir(), certPath)));
            } else if (Intrinsics.areEqual(StringDecoder.decode(""), certLocation)) {
                open = new BufferedInputStream(new FileInputStream(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), certPath)));
            } else {
                if (!Intrinsics.areEqual(StringDecoder.decode(""), certLocation)) {
                    return false;
                }
                open = new BufferedInputStream(new FileInputStream(new File(certPath)));
            }
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            Intrinsics.checkNotNullExpressionValue(keyStore, StringDecoder.decode(""));
        } catch (KeyStoreException unused) {
            return false;
        } catch (RuntimeException unused2) {
            return false;
        } catch (IOException unused3) {
            return false;
        }
        String str4 = "";
        Exception e = null;
        boolean keyStoreLoaded = false;
        try {
            char[] charArray;
            if (password == null) charArray = null;
            else {
                charArray = password.toCharArray();
                Intrinsics.checkNotNullExpressionValue(charArray, StringDecoder.decode(""));
            }
            // Marks the start with an unlimited read limit so that reset below can rewind after a
            // failed load however many bytes load consumed.
            open.mark(Integer.MAX_VALUE);
            keyStore.load(open, charArray);
            keyStoreLoaded = true;
        } catch (IOException e2) {
            // Failure text is collected in str4 and the exception kept in e, so the certificate
            // stage below still runs and can log the combined reasons.
            str4 = str4 + StringDecoder.decode("") + e2;
            e = e2;
        } catch (NoSuchAlgorithmException e3) {
            str4 = str4 + StringDecoder.decode("") + e3;
            e = e3;
        } catch (RuntimeException e4) {
            str4 = str4 + StringDecoder.decode("") + e4;
            e = e4;
        } catch (CertificateException e5) {
            str4 = str4 + StringDecoder.decode("") + e5;
            e = e5;
        }
        try {
            if (e != null) {
                // A key store whose load failed is uninitialized and would throw on
                // setCertificateEntry, so it is reset to an empty store and the stream is rewound;
                // after a successful load neither happens.
                keyStore.load(null, null);
                open.reset();
            }
            CertificateFactory instance = CertificateFactory.getInstance(StringDecoder.decode(""));
            Collection cer = instance.generateCertificates(open);
            // Certificates are stored under aliases "0", "1", … in file order; a file holding two
            // certificates yields entries "0" and "1".
            int i2 = 0, i3 = i2;
            Iterator<?> itr = cer.iterator();
            while (itr.hasNext()) {
                i2 = i3 + 1;
                Certificate certificate = (Certificate) itr.next();
                keyStore.setCertificateEntry(Integer.toString(i3), certificate);
                i3 = i2;
            }
            // If the first load already succeeded, keyStoreLoaded stays true even when this stage
            // fails, so the loaded store is still used.
            keyStoreLoaded = true;
        } catch (KeyStoreException e6) {
            // Adds a separator only when str4 already holds a message from the load stage, so the
            // log lists both failures in order.
            if (!TextUtils.isEmpty(str4)) {
                str4 = str4 + StringDecoder.decode("");
            }
            // e keeps the first failure; later ones are only appended to str4.
            if (e == null) {
                e = e6;
            }
            str4 = str4 + StringDecoder.decode("") + e6;
        } catch (RuntimeException e7) {
            if (!TextUtils.isEmpty(str4)) {
                str4 = str4 + StringDecoder.decode("");
            }
            if (e == null) {
                e = e7;
            }
            str4 = str4 + StringDecoder.decode("") + e7;
        } catch (IOException e8) {
            if (!TextUtils.isEmpty(str4)) {
                str4 = str4 + StringDecoder.decode("");
            }
            if (e == null) {
                e = e8;
            }
            str4 = str4 + StringDecoder.decode("") + e8;
        } catch (NoSuchAlgorithmException e9) {
            if (!TextUtils.isEmpty(str4)) {
                str4 = str4 + StringDecoder.decode("");
            }
            if (e == null) {
                e = e9;
            }
            str4 = str4 + StringDecoder.decode("") + e9;
        } catch (CertificateException e10) {
            if (!TextUtils.isEmpty(str4)) {
                str4 = str4 + StringDecoder.decode("");
            }
            if (e == null) {
                e = e10;
            }
            str4 = str4 + StringDecoder.decode("") + e10;
        }
        // Stays false, so every failure path below returns false and the constructor leaves client
        // null.
        boolean z2 = false;
        if (keyStoreLoaded) {
            TrustManagerFactory instance2;
            SSLContext instance3;
            try {
                instance2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                Intrinsics.checkNotNullExpressionValue(instance2, StringDecoder.decode(""));
                // Trust is built only from the entries in keyStore; the SSLContext gets no key
                // managers, so no client certificate is offered.
                instance2.init(keyStore);
                instance3 = SSLContext.getInstance(StringDecoder.decode(""));
                Intrinsics.checkNotNullExpressionValue(instance3, StringDecoder.decode(""));
                instance3.init(null, instance2.getTrustManagers(), new SecureRandom());
            } catch (KeyManagementException e11) {
                // Each failure here is logged, when logging is on, with the earlier stage messages
                // from str4 before returning false.
                String message = "" + StringDecoder.decode("") + e11 + StringDecoder.decode("");
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logError("" + StringDecoder.decode("") + message + StringDecoder.decode("") + str4);
                }
                return z2;
            } catch (KeyStoreException e12) {
                String message = "" + StringDecoder.decode("") + e12 + StringDecoder.decode("");
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logError("" + StringDecoder.decode("") + message + StringDecoder.decode("") + str4);
                }
                return z2;
            } catch (NoSuchAlgorithmException e13) {
                String message = "" + StringDecoder.decode("") + e13 + StringDecoder.decode("");
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logError("" + StringDecoder.decode("") + message + StringDecoder.decode("") + str4);
                }
                return z2;
            } catch (RuntimeException e14) {
                String message = "" + StringDecoder.decode("") + e14 + StringDecoder.decode("");
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logError("" + StringDecoder.decode("") + message + StringDecoder.decode("") + str4);
                }
                return z2;
            }
            SSLSocketFactory socketFactory = instance3.getSocketFactory();
            // A null socket factory skips configuration but still returns true, leaving the
            // builder with default TLS.
            if (socketFactory != null) {
                TrustManager[] trustManagers = instance2.getTrustManagers();
                // The first trust manager is passed with the factory as an X509TrustManager; the
                // single-argument overload is used only when the array is empty.
                if (trustManagers.length > 0) {
                    TrustManager trustManager = trustManagers[0];
                    if (trustManager == null) {
                        throw new TypeCastException(StringDecoder.decode(""));
                    }
                    builder.sslSocketFactory(socketFactory, (X509TrustManager) trustManager);
                } else {
                    builder.sslSocketFactory(socketFactory);
                }
            }
            return true;
        } else if (AppState.loggingEnabled) {
            // Reached when neither the key store load nor certificate parsing produced a store;
            // logs the collected text and the first exception.
            AdLogger.instance.logError("" + StringDecoder.decode("") + str4 + StringDecoder.decode("") + e);
        }
        return z2;
    }

    /**
     * Same as the four-argument form with no extra headers.
     */
    public final void sendAsync(String url, Map<String, Object> params, AsyncCallback<?> callback) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        sendAsync(url, null, params, callback);
    }

    public final void sendAsync(String url, Map<String, String> headers, Map<String, Object> params, AsyncCallback<?> callback) {
        Request request;
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        // With a null callback an empty URL is not rejected here; any exception building it raises
        // is caught below and dropped.
        if (TextUtils.isEmpty(url) && callback != null) {
            callback.postError(new IllegalArgumentException(StringDecoder.decode("")));
            return;
        }
        OkHttpClient client = this.client;
        String headerValue = null;
        if (client == null) {
            if (callback != null) {
                callback.postError(new IllegalStateException(StringDecoder.decode("")));
                return;
            }
            return;
        }
        try {
            // The settings header value is read per request, so a later change to
            // AppState.settings affects later requests.
            AdSdkSettings settings = AppState.settings;
            if (settings != null) {
                headerValue = settings.getColor();
            }
            request = buildRequest(url, headers, params, null, headerValue);
            if (request == null) {
                return;
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.postError(e);
            }
            return;
        }
        Callback builtCallback = buildCallback(callback);
        // enqueue returns at once and OkHttp calls the built Callback on its own worker thread.
        client.newCall(request).enqueue(builtCallback);
    }

    /**
     * Blocks until the response arrives, so it belongs off the main thread. The request is built
     * before the client check, so URL and query errors throw first. The caller owns the returned
     * Response and must close it.
     */
    public final Response sendSync(String url, Map<String, Object> params) throws Exception {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        AdSdkSettings settings = AppState.settings;
        Request request = buildRequest(url, null, params, null, settings != null ? settings.getColor() : null);
        OkHttpClient client = this.client;
        if (client == null) throw new IllegalStateException(StringDecoder.decode(""));

        Response response = client.newCall(request).execute();
        Intrinsics.checkNotNullExpressionValue(response, StringDecoder.decode(""));
        return response;
    }

    /**
     * The query is concatenated straight onto url, so any separator comes from buildQuery's
     * constants. The settings header is added before the caller's headers.
     */
    private Request buildRequest(String url, Map<String, String> headers, Map<String, Object> params, RequestBody requestBody, String headerValue) throws Exception {
        Request.Builder builder = new Request.Builder();
        if (params != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(buildQuery(params));
            builder.url(sb.toString());
        } else {
            builder.url(url);
        }
        if (!TextUtils.isEmpty(headerValue)) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(""));
            sb2.append(headerValue);
            builder.addHeader(StringDecoder.decode(""), sb2.toString());
        }
        if (headers != null) {
            // addHeader appends rather than replaces, so a name given twice is sent twice.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Every caller in this class passes null, so requests keep OkHttp's default GET method.
        if (requestBody != null) {
            builder.post(requestBody);
        }
        Request request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode(""));
        return request;
    }

    /**
     * Maps OkHttp's outcome onto the AsyncCallback; a null callback still gets its response body
     * closed.
     */
    private Callback buildCallback( AsyncCallback<?> callback) {
        return new Callback() {
            @Override // okhttp3.Callback
            public void onFailure( Call call, IOException err) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(err, StringDecoder.decode(""));
                if (callback != null) callback.postError(err);
            }

            @Override // okhttp3.Callback
            public void onResponse( Call call, Response response) throws IOException {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(response, StringDecoder.decode(""));
                ResponseBody body = response.body();
                if (callback != null) {
                    int statusCode = response.code();
                    // Only status 200 with a body is parsed; any other code, such as 204 or 404,
                    // is posted with a null result and that code.
                    if ((statusCode != 200) || (body == null)) callback.postResult(statusCode, null);
                    else try {
                        String result = body.string();
                        // A String result type receives the raw body; any other type is parsed
                        // with Gson, and read or parse errors go to postError instead.
                        if (Intrinsics.areEqual(callback.getResultType(), String.class)) {
                            callback.postResult(statusCode, result);
                        } else {
                            Gson gson = new Gson();
                            Object obj = gson.fromJson(result, callback.getResultType());
                            callback.postResult(statusCode, obj);
                        }
                    } catch (Exception ex) {
                        callback.postError(ex);
                    }
                }
                // Runs on every response path, including non-200 codes and a null callback.
                ApiClient3.closeResponseBody(ApiClient3.this, body);
            }
        };
    }

    /**
     * An IllegalStateException raised on close is printed and not rethrown.
     */
    private void closeBody(ResponseBody body) {
        try {
            if (body != null) body.close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutates params: the flag key is removed from the caller's map, so a reused map is sent in
     * plain mode next time. The flag's value must be a non-null Boolean; null throws
     * TypeCastException.
     */
    private String buildQuery( Map<String, Object> params) {
        boolean isJson = false;
        StringBuilder query = new StringBuilder();
        if (params.containsKey(StringDecoder.decode(""))) {
            Object object = params.remove(StringDecoder.decode(""));
            if (object == null) throw new TypeCastException(StringDecoder.decode(""));
            isJson = (Boolean) object;
        }
        if (!isJson) {
            int paramCount = 0;
            // Each list element becomes its own key/value pair; {a=1, b=[2,3]} appends three pairs
            // and counts 3. Null values are skipped by appendParam but still counted.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof List) {
                    for (Object listValue : ((List<?>) value)) {
                        appendParam(query, key, listValue);
                        paramCount++;
                    }
                } else {
                    appendParam(query, key, value);
                    paramCount++;
                }
            }
            // With more than one counted pair the first character is swapped for another constant;
            // with one pair it is left as written.
            if (paramCount > 1) query.replace(0, 1, StringDecoder.decode(""));
        } else {
            JSONObject json = new JSONObject();
            // A value that org.json rejects is printed and left out; the remaining entries are
            // still added.
            for (Map.Entry<String, Object> objectEntry : params.entrySet()) {
                String key = objectEntry.getKey();
                Object value = objectEntry.getValue();
                try {
                    if (value instanceof List) {
                        JSONArray array = new JSONArray();
                        for (Object listValue : ((List<?>) value)) {
                            array.put(listValue);
                        }
                        json.put(key, array);
                    } else {
                        json.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A non-empty object is serialized, passed through CryptoFacade.hashText and
            // URI-encoded as a single value; an empty object leaves the query empty and the URL
            // unchanged.
            if (json.length() > 0) {
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, StringDecoder.decode(""));
                String hash = CryptoFacade.hashText(jsonString);
                query.append(StringDecoder.decode(""));
                query.append(Uri.encode(hash));
            }
        }
        String result = query.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        return result;
    }

    /**
     * Skips null builders and null values; key and value are appended as-is, without URL encoding.
     */
    private void appendParam(StringBuilder sb, String key, Object value) {
        if ((sb != null) && (value != null)) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(value);
        }
    }

    /**
     * Access point for the shared ApiClient3; getInstance always returns the one cached value, so
     * settings changed after the first call do not rebuild the client.
     */
    public static final class InstanceHolder {
        static final KProperty[] properties = { Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InstanceHolder.class), StringDecoder.decode(""),
                        StringDecoder.decode(""))) };

        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final ApiClient3 getInstance() {
            Lazy lazy = ApiClient3.getClientLazy();
            KProperty property = properties[0];
            return (ApiClient3) lazy.getValue();
        }
    }

    /**
     * Callers reach the client through ApiClient3.instanceHolder.getInstance().
     */
    public static final InstanceHolder instanceHolder = new InstanceHolder(null);

    /**
     * Set once in the constructor and null when SSL setup or building failed; nothing here
     * reassigns it.
     */
    private OkHttpClient client;

    private static final MediaType mediaType = MediaType.parse(StringDecoder.decode(""));

    /**
     * LazyKt.lazy with one argument is synchronized, so concurrent first callers still share one
     * instance.
     */
    private static final Lazy clientLazy = LazyKt.lazy(ClientFactory.INSTANCE);
}
