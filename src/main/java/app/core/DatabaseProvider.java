/*
 * Dagger factory that returns the app database on each get by passing the application from its
 * provider to DatabaseModule.provideDatabase. Every call asks the module again; nothing is cached
 * here. A null database from the module makes Preconditions.checkNotNull throw a
 * NullPointerException.
 */
package app.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;

public final class DatabaseProvider implements Factory {
    private final DatabaseModule module;
    private final Provider<Application> applicationProvider;

    public FPDatabase getDatabase() {
        return provideDatabase(module, applicationProvider);
    }

    public static FPDatabase provideDatabase(DatabaseModule instance,
                               Provider<Application> applicationProvider) {
        return provideDatabase( instance, applicationProvider.get());
    }

    /**
     * The static create and provideDatabase overloads let callers build the factory or get a
     * database without holding an instance.
     */
    public static DatabaseProvider create(DatabaseModule module,
                                          Provider<Application> applicationProvider) {
        return new DatabaseProvider( module, applicationProvider);
    }

    public static FPDatabase provideDatabase(DatabaseModule instance,
                                          Application application) {
        return Preconditions.checkNotNull(instance.provideDatabase( application), StringDecoder.decode(""));
    }

    public DatabaseProvider(DatabaseModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return getDatabase();
    }
}
