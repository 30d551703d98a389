/*
 * Bridge callbacks that WebViewController registers on its WebBridge and forwards to its
 * WebViewListener.
 */
package app.core;

public interface StatureListener {
    void onBridgeCall();

    void onBridgeMessage(String message);
}
