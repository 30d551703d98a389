/*
 * Supplies an ItemRepository by taking an FPDatabase from a Provider on each request and passing
 * it to DatabaseModule.provideDao. get() and fetchDao() both route through the static helpers, so
 * the instance path and the static path give the same result.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;

public final class DaoFactory implements Factory {
    private final DatabaseModule module;
    private final Provider<FPDatabase> dbProvider;

    @Override
    public Object get() {
        return fetchDao();
    }

    public DaoFactory(DatabaseModule module, Provider<FPDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public ItemRepository fetchDao() {
        return fetchDao(this.module, this.dbProvider);
    }

    /**
     * provider.get() is called on every request, so what comes back depends on the scope the
     * provider was built with.
     */
    public static ItemRepository fetchDao(DatabaseModule module, Provider<FPDatabase> provider) {
        return provideDao(module, provider.get());
    }

    public static DaoFactory create(DatabaseModule module, Provider<FPDatabase> provider) {
        return new DaoFactory(module, provider);
    }

    public static ItemRepository provideDao(DatabaseModule instance, FPDatabase db) {
        // checkNotNull throws if the module returns null, so this method never hands a null
        // repository to its caller.
        return Preconditions.checkNotNull(instance.provideDao(db), StringDecoder.decode(""));
    }
}
