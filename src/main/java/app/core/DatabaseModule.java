/*
 * Builds the Room database for FPDatabase under the name DB_NAME with the ClickRules.rule
 * migration, and hands out its getSubCourseDao result as an ItemRepository.
 */
package app.core;

import android.app.Application;
import android.arch.persistence.room.Room;

import javax.inject.Singleton;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;

public class DatabaseModule {
    private static final String DB_NAME = StringDecoder.decode("");

    @Singleton
    FPDatabase provideDatabase(Application application) {
        return (FPDatabase) Room.databaseBuilder(application, FPDatabase.class, DB_NAME).addMigrations(ClickRules.rule).build();
    }

    @Singleton
    ItemRepository provideDao(FPDatabase database) {
        return database.getSubCourseDao();
    }
}
