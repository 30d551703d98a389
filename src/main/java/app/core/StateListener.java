/*
 * Receives close, click and show notifications, one method per event.
 */
package app.core;

public interface StateListener {

    void onClose();

    void onClick();

    void onShow();
}
