/*
 * Declares five callbacks, each given an int event and three also an int value.
 */
package app.core;

public interface IntEventListener {
    void onStart(int event);
    void onUpdate(int event, int value);
    void onChange(int event, int value);
    void onStop(int event);
    void onRange(int event, int value);
}
