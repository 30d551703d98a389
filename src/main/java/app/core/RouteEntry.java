/*
 * Pairs a route path with the class DeepLinkRouter starts when a link's path matches it.
 */
package app.core;

public final class RouteEntry {
    private String path;

    private Class<?> targetClass;

    public final Class<?> getTargetClass() {
            return targetClass;
    }


    public final String getPath() {
            return path;
    }

}
