/*
 * One-method listener; implementers act in onComplete, which gets no arguments.
 */
package app.core;

public interface SplashCountdownListener {
    void onComplete();
}
