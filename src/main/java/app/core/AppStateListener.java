/*
 * Callback contract for lifecycle and state control, identified by a settable tag.
 */
package app.core;

public interface AppStateListener {
    void clearState();

    void flush();

    String getTag();

    void reset();

    void setTag(String str);

    void start();

    void stop();
}
