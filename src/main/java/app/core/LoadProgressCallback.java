/*
 * Reports fractional progress with accompanying text, then signals completion.
 */
package app.core;

public interface LoadProgressCallback {
    void onProgress(float progress, String content);

    void onComplete();
}
