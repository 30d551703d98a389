/*
 * Gives StatsPresenter its ItemRepository by assigning the courseRepository field directly after
 * construction.
 */
package app.core;

public final class FieldInjector {
    public static void injectDependency(StatsPresenter instance, ItemRepository provider) {
        instance.courseRepository = provider;
    }
}
