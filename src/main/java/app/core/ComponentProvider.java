package app.core;

/**
 * Lets callers fetch the push-handler component without depending on the concrete holder.
 */
public interface ComponentProvider {
    PushHandler getComponent();
}
