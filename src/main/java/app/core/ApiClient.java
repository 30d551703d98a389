/*
 * send builds the JSON body, adds the token for any mode other than 0, and posts it to the
 * regional server address followed by PATH. It reads one JSON reply. Every failure, whether a bad
 * status, an exception or bad JSON, becomes a Payload from createDefault instead of an exception.
 * The connection is closed in every case.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * One activation request of ActivateService: posts the device description (ActivationPayloadBuilder) of the
 * mode, with the stored token when it re-activates, to the activation server of the device's
 * region, and reads the server's code and token. Field names and the path are hidden strings.
 */
public final class ApiClient {
    private static final String PATH = StringDecoder.decode("");
    private static final String HEADER_SECRET = StringDecoder.decode("");
    private static final String KEY_TOKEN = StringDecoder.decode("");
    private static final String KEY_CODE = StringDecoder.decode("");
    private static final String KEY_MESSAGE = StringDecoder.decode("");
    /**
     * Applied separately to the connect phase and to the read phase.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final int mode;
    private final TrackerConfig config;
    private final String token;

    public ApiClient(int mode, TrackerConfig config, String token) {
        this.mode = mode;
        this.config = config;
        this.token = token;
    }

    public Payload send() {
        HttpURLConnection connection = null;
        try {
            JSONObject body = ActivationPayloadBuilder.buildPayload(config, mode);
            // Only mode 0 leaves the token out. With org.json, putting a null token removes the
            // key, so a null token is never sent.
            if (mode != 0) {
                body.put(KEY_TOKEN, token);
            }
            // PATH is appended as it is; no separator is added between the two parts.
            connection = (HttpURLConnection) new URL(RegionResolver.getFormattedUrl(true) + PATH).openConnection();
            if (connection instanceof HttpsURLConnection) {
                // When no factory can be made, the connection keeps its default socket factory.
                SSLSocketFactory factory = SslFactories.createSocketFactory(config.getTrustMeta(), true);
                if (factory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
                }
            }
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(HEADER_SECRET, config.getAppSecret());
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body is fully written and the stream closed before the status is read, so the
            // request is complete when getResponseCode runs.
            out.close();

            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // For any status other than 200 the body is not read, and the default payload
                // carries the status number.
                return Payload.createDefault("activation server answered " + status);
            }
            JSONObject response = new JSONObject(read(connection.getInputStream()));
            // A reply without a code field gives -1.
            int code = response.optInt(KEY_CODE, -1);
            // The token is taken only when the code is 0. For example, code 3 with a token present
            // gives Payload(3, null, message).
            String text = code == 0 ? response.optString(KEY_TOKEN, null) : null;
            return new Payload(code, text, response.optString(KEY_MESSAGE, null));
        } catch (Exception e) {
            // The stack trace is printed only when the config is enabled. The caller gets the
            // exception's text either way.
            if (config.isEnabled()) {
                e.printStackTrace();
            }
            return Payload.createDefault(String.valueOf(e));
        } finally {
            // Runs on every return path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then decodes all the bytes as
     * UTF-8.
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
