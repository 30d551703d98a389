/*
 * Both public calls queue the same post on one worker thread. That thread builds a JSON body from
 * the device data and the channel, and opens a connection to the URL made from the protocol, the
 * context's version and the path. It adds the custom socket factory when it can, sends the token
 * header and the body, and reads a code and message from a 200 answer. Whatever happens, the
 * callback then gets a code, or -1, and a message.
 */
package app.core;

import com.fenreto.p.TrustMeta;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * AdTracker's checks with the app's server: requestAd when an ad is due to show, loadAd when an
 * ad's click target opened. Each posts the device description (DeviceInfoBuilder) and the app's
 * channel, with the device's activation token, to the host the AppContext names, over TLS with
 * its trust store, on a worker thread, and hands the server's code and message to the callback.
 * Paths and field names are hidden strings.
 */
public final class AdRequests {
    private static final String SHOW_PATH = StringDecoder.decode("");
    private static final String CLICK_PATH = StringDecoder.decode("");
    private static final String HEADER_TOKEN = StringDecoder.decode("");
    private static final String KEY_CHANNEL = StringDecoder.decode("");
    private static final String KEY_CODE = StringDecoder.decode("");
    private static final String KEY_MESSAGE = StringDecoder.decode("");
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * The code the callback gets when no code was read: on a non-200 status, on any exception, or
     * when the answer lacks the code field.
     */
    private static final int NOT_SENT = -1;

    /**
     * A single thread runs the requests one at a time in the order they were queued. A slow
     * request, bounded by the 15 s connect and read timeouts, delays the ones after it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AdRequests() {
    }

    public static void requestAd(AppContext context, AdCheckCallback callback) {
        post(context, SHOW_PATH, callback);
    }

    public static void loadAd(AppContext context, AdCheckCallback callback) {
        post(context, CLICK_PATH, callback);
    }

    private static void post(final AppContext context, final String path, final AdCheckCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(context, path, callback);
            }
        });
    }

    private static void send(AppContext context, String path, AdCheckCallback callback) {
        int code = NOT_SENT;
        String message;
        HttpURLConnection connection = null;
        try {
            JSONObject body = DeviceInfoBuilder.buildDeviceJson(context);
            body.put(KEY_CHANNEL, context.getChannel());
            // The parts are joined as they are, with no separator added, so the version value and
            // the path must carry any slashes.
            connection = (HttpURLConnection) new URL(UpdateUrlConfig.INSTANCE.getProtocol() + context.getVersion() + path).openConnection();
            TrustMeta trustMeta = context.getTrustMeta();
            // The custom factory is set only for HTTPS connections when the context has trust
            // data. Otherwise the platform's default TLS setup is used.
            if (connection instanceof HttpsURLConnection && trustMeta != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(SslFactories.createSocketFactory(trustMeta, true));
            }
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(HEADER_TOKEN, ActivationManager2.INSTANCE.getToken(context.getContext()));
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // The body is written as UTF-8, and the stream is closed before the response code is
            // read.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                // Only a 200 body is parsed. If it is not valid JSON, the JSONException falls to
                // the catch, so the code stays -1 and the message is the exception text.
                JSONObject response = new JSONObject(read(connection.getInputStream()));
                code = response.optInt(KEY_CODE, NOT_SENT);
                message = response.optString(KEY_MESSAGE, null);
            } else {
                // For example, a 404 yields code -1 and the message "server answered 404".
                message = "server answered " + status;
            }
        } catch (Exception e) {
            // Stack traces are printed only in debug builds. The exception text always goes to the
            // callback.
            if (context.isDebug()) {
                e.printStackTrace();
            }
            message = String.valueOf(e);
        } finally {
            if (connection != null) {
                // Disconnect runs on success and on failure, once the connection exists.
                connection.disconnect();
            }
        }
        // Runs outside the try, so the callback is called once per request, on the worker thread
        // and not the caller's, even when the send failed.
        callback.onResult(code, message);
    }

    /**
     * Reads in 4 KB chunks until end of stream, closes the stream and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
