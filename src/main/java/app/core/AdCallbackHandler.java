/*
 * Callback told when an ad loader finishes, with the path of its cached content.
 */
package app.core;

public interface AdCallbackHandler {

    void onLoaded(AdLoader settings, String cachePath);
}
