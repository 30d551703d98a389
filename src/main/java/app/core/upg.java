package app.core;

/**
 * Read side of a lite protocol-buffer message (its own runtime, used by com.fenreto.push.PushSchemas).
 */
public interface upg {
    boolean isInitialized();
}
