/*
 * Contract for an SDK wrapper: setup, an identifier, flag checks, event sending, keyed lookup with
 * a default, and a completion callback.
 */
package app.core;

public interface SdkApi {

    String getIdentifier();

    void initialize();

    boolean isEnabled(String label);

    void sendEvent(String value);

    String lookupValue(String key, String defaultValue);

    interface Callback2 {
        void onComplete();
    }
}
