/*
 * Lazily created singleton that holds the tracker config and a ServiceBridge. Only the first init
 * call takes effect; dispatch, saveValue and getValue do nothing, or return "", until init has set
 * both. Stored values go through ActivationPrefs, which init sets up with the config's context.
 */
package app.core;

import android.content.Context;
import android.util.Log;

public class ActivateClient {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static ActivateClient INSTANCE;

    private ServiceBridge sender;
    private TrackerConfig config;

    public static ActivateClient getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivateClient.class) {
                if (INSTANCE == null)
                    INSTANCE = new ActivateClient();
            }
        }
        return INSTANCE;
    }

    private ActivateClient() {
    }

    public void init(TrackerConfig config, ResultCallback callback) {
        // A null config is rejected with an exception rather than ignored.
        if (config == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        // A second init keeps the first config and callback. It only logs a warning, and only when
        // the new config is enabled.
        if (this.config != null) {
            if (config.isEnabled()) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return;
        }
        this.config = config;
        // The bridge is enabled or disabled once, from the first config.
        this.sender = new ServiceBridge(config.getContext(), callback);
        this.sender.setEnabled(config.isEnabled());
        ActivationPrefs.getInstance().init(config.getContext());
    }

    public boolean isInitialized() {
        // Uses the non-short-circuit &, so both operands are evaluated; both fields must be set.
        return config != null & sender != null;
    }

    public void dispatch(Context context, int type) {
        if (!isInitialized())
            return;
        // The context passed here is used, not the one from the config.
        sender.dispatchCode(context, type);
    }

    public void saveValue(String value) {
        if (!isInitialized())
            return;
        // Saved under a fixed key from StringDecoder, the same key getValue reads.
        ActivationPrefs.getInstance().putString(StringDecoder.decode(""), value);
    }

    public String getValue() {
        if (!isInitialized())
            return "";
        return ActivationPrefs.getInstance().getString(StringDecoder.decode(""), "");
    }

    public TrackerConfig getConfig() {
        return config;
    }
}
