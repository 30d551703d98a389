package app.core;

import android.content.Context;

import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

/**
 * The device integrity report's set-up (LooperThreadTask runs it on its own looper thread): starts
 * the report's uploader once. The server settings the app hands over (SdkConfig) are read by
 * nothing in the tree: ReportUploader sends to the app's own update host.
 */
public final class SdkHolder {
    private SdkHolder() {
    }

    /** Where the report goes and how it is sent. */
    public interface SdkConfig {
        String getBaseUrl();

        Map<String, String> getHeaders();

        SSLSocketFactory getSslSocketFactory() throws SSLException;
    }

    public static synchronized void init(Context context, SdkConfig config) {
        if (TouchEventRecorder.INSTANCE.getHelper() == null) {
            TouchEventRecorder.INSTANCE.setHelper(new ReportUploader());
        }
    }
}
