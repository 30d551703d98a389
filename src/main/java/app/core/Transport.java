/*
 * Wraps the body in an EncryptedPayload keyed by the info provider's key, serializes it with the
 * shared Gson and sends it as a JSON POST. The reply is read in full, parsed as an ApiResponse and
 * passed to the callback. Results reach the callback as onSuccess with the parsed result, or as
 * onFailure with a message, a code and a server error code.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an event batch to its endpoint as an encrypted payload and hands the decrypted answer to
 * the callback (runs on the caller's thread).
 */
public final class Transport {
    private Transport() {
    }

    public static void send(String endpoint, String body, EventUploadCallback callback) {
        HttpURLConnection connection = null;
        try {
            // With no info provider the type is null, and EncryptedPayload.create receives that
            // null.
            InfoEntry info = Hub.get().infoProvider();
            String type = info != null ? info.getKey() : null;
            byte[] request = JsonProvider.gson().toJson(EncryptedPayload.create(type, body)).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            int code = connection.getResponseCode();
            // Any status other than 200 is a failure carrying the server's status message, that
            // code and error code 0, and the body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure(connection.getResponseMessage(), code, 0);
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            in.close();
            ApiResponse response = JsonProvider.gson().fromJson(buffer.toString("UTF-8"), ApiResponse.class);
            // A reply that parses to null or has a non-zero errorCode fails with no message, code
            // 200 and that error code, or 0 when the reply is null.
            if (response == null || response.errorCode != 0) {
                callback.onFailure(null, code, response != null ? response.errorCode : 0);
                return;
            }
            callback.onSuccess(response.getParsed());
        } catch (Exception e) {
            callback.onFailure(e.getMessage(), -1, 0);
        } finally {
            // The connection is disconnected on every path, the early returns included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
