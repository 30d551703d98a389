package app.core;

import android.app.Application;

import javax.inject.Singleton;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;

public class DatabaseModule {
    private static final String DB_NAME = StringDecoder.decode("");

    @Singleton
    FPDatabase provideDatabase(Application application) {
        return (FPDatabase) DatabaseBuilder.create(application, FPDatabase.class, DB_NAME).addRule(ClickRules.rule).build().getInstance();
    }

    @Singleton
    ItemRepository provideDao(FPDatabase database) {
        return database.getSubCourseDao();
    }
}
