/*
 * A Named implementation whose getName always returns null.
 */
package app.core;

public final class NullIdProvider implements Named {
    NullIdProvider() {
    }

    @Override
    public String getName() {
        return null;
    }
}
