/*
 * Sends a batch of path/value entries to a reporting server over HTTP and reports whether the
 * server accepted them. sendRequest is the entry point: it loops over attempts, each opening a
 * connection with openSecureConnection or openPlainConnection, whose URL comes from buildUrl, then
 * passing it to writeSecureRequestBody or writeRequestBody. Those writers set the authorization
 * header and write a JSON body, gzip-compressed when compression succeeds. Direct attempts come
 * first, then attempts through proxies taken from the config's extra fields. The last connection
 * assigned is handed to parseResponse, which reads the JSON reply and turns its status field into
 * the boolean result.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are final and set only in the constructor; the request methods read them but never
 * change them.
 */
class RequestSender {
    /**
     * Constants for URL pieces, header names and values, JSON keys and preference keys, each
     * produced once at class initialization by StringDecoder.decode.
     */
    private static final String PREFIX_HTTP = StringDecoder.decode("");
    private static final String PREFIX_HTTPS = StringDecoder.decode("");
    private static final String SLASH_C = StringDecoder.decode("");
    private static final String TIME = StringDecoder.decode("");
    private static final String AUTHORIZATION = StringDecoder.decode("");
    private static final String AUTHORIZATION_VALUE = StringDecoder.decode("");
    private static final String CONTENT_ENCODING = StringDecoder.decode("");
    private static final String GZIP = StringDecoder.decode("");
    private static final String ITEMS_KEY = StringDecoder.decode("");
    private static final String DATA_KEY = StringDecoder.decode("");
    private static final String WRAPPED_KEY = StringDecoder.decode("");
    private static final String PATH = StringDecoder.decode("");
    private static final String VALUE = StringDecoder.decode("");
    private static final String STATUS = StringDecoder.decode("");
    private static final String UPDTIME_OFFSET = StringDecoder.decode("");
    private static final String UPDTIME_OFFSET_FLAG = StringDecoder.decode("");
    /**
     * Supplies host, ports, app key, timeout, retry count, proxy list and trust data, plus
     * isReady, which gates the plain-HTTP attempts and several log lines.
     */
    private final ReporterConfig config;
    /**
     * When true, no network attempt is made unless NetworkUtils.isWifi() is true; without Wi-Fi
     * every iteration is skipped and the call ends with parseResponse(null), which returns false.
     */
    private final boolean useProxy;
    /**
     * URL-encoded with Uri.encode and placed in the request path by buildUrl.
     */
    private final String clientId;
    /**
     * Entries to send, each written as an object with the PATH and VALUE keys; an empty list makes
     * sendRequest return true without opening any connection.
     */
    private final ArrayList<ResourceDescriptor> params;
    /**
     * Chooses the body shape: an envelope with WRAPPED_KEY and DATA_KEY, or the plain entry array
     * under ITEMS_KEY.
     */
    private final boolean encrypted;

    /**
     * Stores the arguments as given; params is kept by reference, not copied, so changes the
     * caller makes to the list show up in later sends.
     */
    RequestSender(final ReporterConfig config, final boolean useProxy, final String clientId, final ArrayList<ResourceDescriptor> params, final boolean encrypted) {
        this.config = config;
        this.useProxy = useProxy;
        this.clientId = clientId;
        this.params = params;
        this.encrypted = encrypted;
    }

    /**
     * Builds the JSON body from params and writes it to the connection. Returns the same
     * connection, or null when the JSON could not be built. A null argument throws
     * NullPointerException at the first call, which sendRequest's catch absorbs; IOExceptions from
     * the output stream propagate to the caller.
     */
    private HttpURLConnection writeRequestBody(final HttpURLConnection connection) throws IOException {
        String appKey = "";
        // The header value is empty without an app key, otherwise AUTHORIZATION_VALUE formatted
        // with the key; the opener already set this header, and setRequestProperty replaces it.
        if (config.getAppKey() != null) {
            appKey = String.format(AUTHORIZATION_VALUE, config.getAppKey());
        }

        connection.setRequestProperty(AUTHORIZATION, appKey);
        // The log masks the key, printing only "***" when a value is present.
        if (Reporter.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + (TextUtils.isEmpty(appKey) ? "" : "***"));
        }

        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            // The array keeps the order of params; two descriptors give a two-element array of
            // {PATH, VALUE} objects.
            for (ResourceDescriptor descriptor : params) {
                JSONObject jo = new JSONObject();
                jo.put(PATH, descriptor.path);
                jo.put(VALUE, descriptor.value);
                jsonArray.put(jo);
            }

            // A new random digest per call compresses and encrypts the array text into DATA_KEY,
            // and the digest itself is encrypted by encryptWithPublicKey, called with the config's
            // default host, into WRAPPED_KEY.
            if (encrypted) {
                boolean success = false;
                try {
                    final byte[] digest = CryptoHelper.randomDigest();
                    jsonObject.put(WRAPPED_KEY, CryptoHelper.encryptWithPublicKey(digest, config.getDefaultHost()));
                    jsonObject.put(DATA_KEY, CryptoHelper.encryptGzip(jsonArray.toString(), digest));
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                // After a failure the partly filled object is discarded and replaced by
                // {ITEMS_KEY: []}, so the entries are not sent at all rather than sent
                // unencrypted.
                if (!success) {
                    jsonObject = new JSONObject();
                    jsonObject.put(ITEMS_KEY, new JSONArray());
                }

            } else {
                // Unencrypted body: {ITEMS_KEY: [entries]}.
                jsonObject.put(ITEMS_KEY, jsonArray);
            }

            jsonString = jsonObject.toString();
            if (Reporter.isDebug()) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException above leaves jsonString null; the method then returns null without
        // touching the output stream, so nothing is sent on this connection.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        GZIPOutputStream gzos = null;
        ByteArrayOutputStream baos = null;
        // Records whether the gzip branch wrote the body, so the plain fallback below runs only
        // when it did not.
        boolean sentCompressed = false;

        try {
            try {
                // An unsupported charset name throws here, before baos is created, so baos stays
                // null and the plain path is taken.
                byte[] jsonStringBytes = jsonString.getBytes(StringDecoder.decode(""));
                baos = new ByteArrayOutputStream();
                gzos = new GZIPOutputStream(baos);
                gzos.write(jsonStringBytes);
                // finish() writes the gzip trailer into baos without closing it, so baos.size()
                // below is the full compressed length.
                gzos.finish();
                baos.flush();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (baos != null && baos.size() > 0) {
                if (Reporter.isDebug()) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + baos.size() + StringDecoder.decode(""));
                }
                // The Content-Encoding header has to be added before getOutputStream, because
                // HttpURLConnection rejects new request properties once it is connected.
                connection.addRequestProperty(CONTENT_ENCODING, GZIP);
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.write(baos.toByteArray());
                out.flush();
                // Closing the data stream also closes the connection's output stream, which ends
                // the request body.
                out.close();
                sentCompressed = true;
            }
        } finally {
            // Both streams are closed whether or not sending threw; close failures are only
            // printed.
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // compression failed or produced nothing: send the plain JSON
        if (!sentCompressed) {
            try {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // writeBytes writes the low eight bits of each char of the JSON text, with no
                // charset conversion.
                out.writeBytes(jsonString);
                out.flush();
                out.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return connection;
    }

    /**
     * Opens an HTTPS connection to buildUrl(true), directly or through an HTTP proxy at host:port
     * when proxy is true, and prepares it for a request with a body; nothing is sent yet. Any
     * exception, including a bad URL or failed cast, yields null and is logged when the config is
     * ready.
     */
    private HttpsURLConnection openSecureConnection(final int timeout, final String host, final int port, final boolean proxy) {
        HttpsURLConnection connection = null;
        try {
            String reporterUrl = buildUrl(true);
            URL url = new URL(reporterUrl);
            // Built on every call; direct calls pass an empty host and port 0 and never use it.
            Proxy proxies = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));

            if (proxy) {
                connection = (HttpsURLConnection) url.openConnection(proxies);
            } else {
                connection = (HttpsURLConnection) url.openConnection();
            }

            String appKey = "";
            if (config.getAppKey() != null) {
                appKey = String.format(AUTHORIZATION_VALUE, config.getAppKey());
            }
            connection.setRequestProperty(AUTHORIZATION, appKey);
            // timeout is in seconds: 30 gives 30000 ms for both connecting and reading.
            connection.setConnectTimeout(timeout * 1000);
            connection.setReadTimeout(timeout * 1000);
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setDoInput(true);

            // A factory built from the config's trust data replaces the platform default; when
            // createSocketFactory returns null the default stays.
            SSLSocketFactory factory = SslFactories.createSocketFactory(config.getTrustMeta(), true);
            if (factory != null) {
                connection.setSSLSocketFactory(factory);
            }

            // Needed so the writers may call getOutputStream later.
            connection.setDoOutput(true);

        } catch (Exception e) {
            e.printStackTrace();
            if (config.isReady()) {
                Log.i(StringDecoder.decode(""), e.toString());
            }
            return null;
        }
        return connection;
    }

    /**
     * Builds prefix + host + ':' + port + SLASH_C + encoded clientId + TIME + timestamp, with
     * secure choosing both prefix and port. With the offset flag set to 1, a stored offset of
     * -5000 and a clock of 1000000, the timestamp is 995000.
     */
    private String buildUrl(boolean secure) {
        StringBuilder builder = new StringBuilder();
        builder.append(secure ? PREFIX_HTTPS : PREFIX_HTTP).append(config.getHost()).append(':').append(secure ? config.getHttpsPort() : config.getHttpPort());
        long time = System.currentTimeMillis();
        long timeCorrection = 0;
        try {
            // Any exception from the preference reads leaves timeCorrection at 0, so the local
            // clock is used.
            if (Preferences.getInstance().getFlag(UPDTIME_OFFSET_FLAG) == 1) {
                timeCorrection = Preferences.getInstance().getLong(UPDTIME_OFFSET);
                timeCorrection += time;
            }
        } catch (Exception e) {
            // no stored offset: the local time is used
        }

        // A corrected value of exactly 0 reads as no correction: an offset of -1000000 with a
        // clock of 1000000 sends 1000000.
        builder.append(SLASH_C).append(Uri.encode(clientId)).append(TIME).append(timeCorrection != 0 ? timeCorrection : time);

        if (Reporter.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + builder.toString());
        }

        return builder.toString();
    }

    /**
     * Same setup as openSecureConnection over plain HTTP, using buildUrl(false) and no socket
     * factory; any exception yields null.
     */
    private HttpURLConnection openPlainConnection(final int timeout, final String host, final int port, final boolean proxy) {
        HttpURLConnection connection = null;
        try {
            String reporterUrl = buildUrl(false);
            URL url = new URL(reporterUrl);
            Proxy proxies = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));

            if (proxy) {
                connection = (HttpURLConnection) url.openConnection(proxies);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }

            String appKey = "";
            if (config.getAppKey() != null) {
                appKey = String.format(AUTHORIZATION_VALUE, config.getAppKey());
            }
            connection.setRequestProperty(AUTHORIZATION, appKey);
            connection.setConnectTimeout(timeout * 1000);
            connection.setReadTimeout(timeout * 1000);
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setDoInput(true);
            connection.setDoOutput(true);
        } catch (Exception e) {
            e.printStackTrace();
            if (config.isReady()) {
                Log.i(StringDecoder.decode(""), e.toString());
            }
            return null;
        }
        return connection;
    }

    /**
     * Same body building and sending as writeRequestBody, on an HTTPS connection, with each entry
     * also logged when the config is ready; returns null when the JSON could not be built.
     */
    private HttpsURLConnection writeSecureRequestBody(final HttpsURLConnection connection) throws IOException {
        String appKey = "";
        if (config.getAppKey() != null) {
            appKey = String.format(AUTHORIZATION_VALUE, config.getAppKey());
        }
        connection.setRequestProperty(AUTHORIZATION, appKey);

        if (Reporter.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + (TextUtils.isEmpty(appKey) ? "" : "***"));
        }

        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            for (ResourceDescriptor descriptor : params) {
                JSONObject jo = new JSONObject();
                jo.put(PATH, descriptor.path);
                jo.put(VALUE, descriptor.value);
                jsonArray.put(jo);
                // Logs each entry unmasked, including its value.
                if (config.isReady()) {
                    Log.i(StringDecoder.decode(""), jo.toString());
                }
            }

            if (encrypted) {
                boolean success = false;
                try {
                    final byte[] digest = CryptoHelper.randomDigest();
                    jsonObject.put(WRAPPED_KEY, CryptoHelper.encryptWithPublicKey(digest, config.getDefaultHost()));
                    jsonObject.put(DATA_KEY, CryptoHelper.encryptGzip(jsonArray.toString(), digest));
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                // As in the plain writer, a failed encryption sends an empty ITEMS_KEY array
                // instead of the entries.
                if (!success) {
                    jsonObject = new JSONObject();
                    jsonObject.put(ITEMS_KEY, new JSONArray());
                }

            } else {
                jsonObject.put(ITEMS_KEY, jsonArray);
            }

            jsonString = jsonObject.toString();
            if (Reporter.isDebug()) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No body text means no bytes are written and null is returned, which makes sendRequest's
        // getResponseCode call throw.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        GZIPOutputStream gzos = null;
        ByteArrayOutputStream baos = null;
        boolean sentCompressed = false;

        try {
            try {
                byte[] jsonStringBytes = jsonString.getBytes(StringDecoder.decode(""));
                baos = new ByteArrayOutputStream();
                gzos = new GZIPOutputStream(baos);
                gzos.write(jsonStringBytes);
                gzos.finish();
                baos.flush();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (baos != null && baos.size() > 0) {
                if (Reporter.isDebug()) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + baos.size() + StringDecoder.decode(""));
                }
                // Added before getOutputStream connects, for the same reason as in
                // writeRequestBody.
                connection.addRequestProperty(CONTENT_ENCODING, GZIP);
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.write(baos.toByteArray());
                out.flush();
                out.close();
                sentCompressed = true;
            }
        } finally {
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // compression failed or produced nothing: send the plain JSON
        if (!sentCompressed) {
            // Plain fallback when compression failed or gave no bytes.
            try {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.writeBytes(jsonString);
                out.flush();
                out.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return connection;
    }

    /**
     * Returns true only for HTTP 200 with a JSON body whose STATUS is 0 or 1000. A null connection
     * or another HTTP code gives false; STATUS 1001 also calls config.onReady() before returning
     * false.
     */
    private boolean parseResponse(final HttpURLConnection connection) {

        try {
            if (connection == null || connection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                if (Reporter.isDebug()) {
                    Log.i(StringDecoder.decode(""), connection == null ? StringDecoder.decode("") : StringDecoder.decode("") + connection.getResponseCode());
                }

                return false;
            }

        } catch (Exception e) {
            // An exception from getResponseCode is printed and does not stop the method; reading
            // the body is still tried.
            e.printStackTrace();
        }

        String response = "";
        try {
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while (true) {
                str = reader.readLine();
                if (str==null) break;
                // Lines are joined without separators: "{" and "}" become "{}".
                response += str;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a read failure the decoded fallback text is parsed like a normal reply.
            response = StringDecoder.decode("");
        }

        if (TextUtils.isEmpty(response)) {
            return false;
        }

        try {
            JSONObject responseJson = new JSONObject(response);
            // getInt throws JSONException when STATUS is missing or not numeric, which the catch
            // turns into false.
            int connectionState = responseJson.getInt(STATUS);

            if (connectionState == 0 || connectionState == 1000) {
                if (config.isReady()) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + Long.toString(connectionState));
                }

                return true;
            } else if (connectionState == 1001) {
                config.onReady();
                return false;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    boolean sendRequest() {
        // Nothing to send counts as success.
        if (params.isEmpty()) {
            return true;
        }

        // A missing app key calls config.onReady() and fails without any network use.
        if (TextUtils.isEmpty(config.getAppKey())) {
            config.onReady();
            return false;
        }

        HttpURLConnection connection = null;

        List<String> extraFields = config.getExtraFields();

        // Shuffled in place, so the proxies are tried in random order on each call.
        Collections.shuffle(extraFields);

        // retryCount direct attempts come first, then one per proxy. With retryCount 3 and two
        // proxies: i=0 and 1 use HTTPS directly, i=2 uses plain HTTP directly only when the config
        // is ready, and i=3 and 4 go through the shuffled extraFields[0] and [1].
        for (int i = 0; i < config.getRetryCount() + config.getExtraFields().size(); i++) {
            int connectionResult = 0;
            try {
                // Reduces to useProxy && !isWifi(); such an attempt does nothing and keeps result
                // 0.
                if (useProxy && (!useProxy || !NetworkUtils.isWifi())) {
                    // proxy required but not on Wi-Fi: this attempt is skipped
                } else {

                    if (i < config.getRetryCount()) {
                        if (i < config.getRetryCount() - 1) {

                            // If the opener returns null, the writer throws before connection is
                            // reassigned; if the writer returns null, getResponseCode throws.
                            // Either way the catch below leaves result 0 for this attempt.
                            connection = writeSecureRequestBody(openSecureConnection(config.getTimeout(), "", 0, false));
                            connectionResult = connection.getResponseCode();
                        } else {
                            // When the config is not ready the last direct attempt does nothing,
                            // leaving result 0 and the previous connection.
                            if (config.isReady()) {
                                connection = writeRequestBody(openPlainConnection(config.getTimeout(), "", 0, false));
                                connectionResult = connection.getResponseCode();
                            }
                        }
                    } else {


                        String host = extraFields.get(i - config.getRetryCount());
                        int port = 8080;
                        // An entry without the decoded separator keeps port 8080; otherwise the
                        // first part is the host and the second is parsed as the port. A
                        // non-numeric port throws NumberFormatException, caught below.
                        if (host.contains(StringDecoder.decode(""))) {
                            String[] hostWithPort = host.split(StringDecoder.decode(""));
                            host = hostWithPort[0];
                            port = Integer.valueOf(hostWithPort[1]);
                        }

                        connection = writeSecureRequestBody(openSecureConnection(config.getTimeout(), host, port, true));
                        connectionResult = connection.getResponseCode();

                        // A proxy attempt stops at once on 200, 400 or 5xx; otherwise, when the
                        // config is ready, the same proxy is tried over plain HTTP and that result
                        // is checked at the end of the loop body.
                        if (connectionResult == HttpsURLConnection.HTTP_OK || connectionResult == HttpsURLConnection.HTTP_BAD_REQUEST || (connectionResult >= 500 && connectionResult <= 599)) {
                            break;
                        } else {
                            if (config.isReady()) {
                                connection = writeRequestBody(openPlainConnection(config.getTimeout(), host, port, true));
                                connectionResult = connection.getResponseCode();
                            }
                        }

                    }
                }
            } catch (IOException e) {
                // Each exception or Error ends only the current attempt; connectionResult stays 0
                // unless it was set before the throw.
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            if (config.isReady()) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + connectionResult);
            }
            // 200, 400 and any code from 500 to 599 stop further attempts, while 404 or 0 moves
            // on; only 200 can still give true in parseResponse.
            if (connectionResult == HttpsURLConnection.HTTP_OK || connectionResult == HttpsURLConnection.HTTP_BAD_REQUEST || (connectionResult >= 500 && connectionResult <= 599)) {
                break;
            }
        }

        // Gets the last connection assigned, which may come from an earlier attempt or be null;
        // null gives false.
        return parseResponse(connection);
    }
}
