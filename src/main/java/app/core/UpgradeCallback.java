/*
 * Listener with a plain action hook and a boolean change notification.
 */
package app.core;

public interface UpgradeCallback {
    void onAction();

    void onActionChanged(boolean z);
}
