/*
 * Receives two notifications: a dismissal, and a text message.
 */
package app.core;

public interface ActionListener {

    void onDismiss();

    void onMessage(String message);
}
