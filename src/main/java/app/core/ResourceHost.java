package app.core;

/**
 * Holds the current load of a resource and delivers a result to its users again (RefreshTask).
 */
abstract class ResourceHost {
    Load current;

    abstract void refresh(Object result);

    static final class Load {
        Object result;
    }
}
